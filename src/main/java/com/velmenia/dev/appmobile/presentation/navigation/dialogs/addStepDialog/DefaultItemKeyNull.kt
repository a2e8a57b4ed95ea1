/*
 * Key function that maps every item to null, whatever the argument.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

private object DefaultItemKeyNull : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
