/*
 * Turns a per-Depot key function into an index-to-key function over items; index must be within
 * the list.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot

internal class DepotItemKey(
    private val key: (Depot) -> Any?,
    private val items: List<Depot>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key(items[index])
}
