/*
 * Key function that returns null for every item it is given.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

object EventRootListNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
