/*
 * Turns a per-item key lambda into an index-based lookup over a fixed list.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

class EventRootListKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
