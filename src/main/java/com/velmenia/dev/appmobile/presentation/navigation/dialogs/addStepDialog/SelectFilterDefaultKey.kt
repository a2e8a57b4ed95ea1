/*
 * Key function that returns null for any filter item, whatever the argument.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

private object SelectFilterDefaultKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
