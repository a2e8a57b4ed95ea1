/*
 * Click handler that toggles one depot in the shared selection: null or another depot becomes this
 * depot, and this depot becomes null.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.runtime.MutableState
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot

internal class DepotSelectAction(
    private val depot: Depot,
    private val selected: MutableState<Depot?>
) : () -> Unit {
    override fun invoke() {
        selected.value = if (selected.value != depot) depot else null
    }
}
