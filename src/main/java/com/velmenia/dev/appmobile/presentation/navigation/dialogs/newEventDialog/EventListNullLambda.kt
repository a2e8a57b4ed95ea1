/*
 * Function object that ignores its argument and always returns null.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

object EventListNullLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
