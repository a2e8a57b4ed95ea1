/*
 * Click handler that holds one outlet and the shared selection state, and on each call either
 * selects that outlet or clears the selection.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.runtime.MutableState
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet

internal class OutletSelectAction(
    private val outlet: Outlet,
    private val selected: MutableState<Outlet?>
) : () -> Unit {
    override fun invoke() {
        // Tapping the selected outlet again clears the selection.
        selected.value = if (selected.value != outlet) outlet else null
    }
}
