/*
 * Renders one row of a lazy list of producing places as a card. The card's selected flag and its
 * toggle both read and write one shared MutableState.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto

private class ProducingPlaceItemContent(
    private val items: List<ProducingPlaceDto>,
    private val selectedDelegate: MutableState<ProducingPlaceDto?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index comes from the lazy list and must lie within items; the scope argument is not
        // used.
        val dto = items[index]
        // Selection is equality against the shared state, so a null state marks no row as
        // selected.
        val isSelected = selectedDelegate.value == dto
        // Keying remember on dto keeps one toggle per place across recompositions and rebuilds it
        // only when the item at this index changes.
        val onToggle = remember(dto) { ToggleProducingPlaceAction(dto, selectedDelegate) }
        AddProducingPlaceCard(dto, onToggle, isSelected)
    }
}
