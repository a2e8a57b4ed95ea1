/*
 * An index-to-key adapter for filter strings that applies key to the item at each index.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

private class SelectFilterItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
