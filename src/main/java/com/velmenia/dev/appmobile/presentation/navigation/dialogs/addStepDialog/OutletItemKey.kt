/*
 * Maps a list index to an Outlet key by applying the key function to items[index]; out-of-range
 * indices throw.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet

internal class OutletItemKey(
    private val key: (Outlet) -> Any?,
    private val items: List<Outlet>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key(items[index])
}
