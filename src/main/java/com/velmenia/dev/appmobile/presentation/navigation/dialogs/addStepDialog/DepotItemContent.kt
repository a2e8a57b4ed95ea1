/*
 * Renders one Depot row of a lazy list by index. It looks up the depot, builds a click handler
 * that toggles the shared selected state, and draws an AddStepCard marked selected when that state
 * equals the depot.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot

internal class DepotItemContent(
    private val items: List<Depot>,
    private val selected: MutableState<Depot?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or List.get throws.
        val depot = items[index]

        // Remembered per depot so the same click handler is reused across recompositions.
        val onSelect = remember(depot) { DepotSelectAction(depot, selected) }

        AddStepCard(
            onClick = onSelect,
            isSelected = selected.value == depot,
            showChevron = false,
            content = { DepotLabelContent(depot) },
        )
    }
}
