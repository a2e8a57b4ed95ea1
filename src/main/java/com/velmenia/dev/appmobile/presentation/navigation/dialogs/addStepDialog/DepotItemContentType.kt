/*
 * Adapts a per-Depot content-type function to the index-based form a lazy list asks for, by
 * looking up items[index] first.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot

internal class DepotItemContentType(
    private val contentType: (Depot) -> Any?,
    private val items: List<Depot>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
