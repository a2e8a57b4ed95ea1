/*
 * Looks up the string at each index and returns the content type computed for it.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

private class SelectFilterItemContentTypeAt(
    private val contentType: (String?) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
