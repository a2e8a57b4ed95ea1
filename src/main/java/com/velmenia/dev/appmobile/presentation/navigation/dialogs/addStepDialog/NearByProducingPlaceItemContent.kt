/*
 * Draws one ProducingPlaceDto entry of a lazy list by index as an AddProducingPlaceCard. The card
 * is highlighted when the shared selected state equals the entry, and its click handler toggles
 * that state.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto

internal class NearByProducingPlaceItemContent(
    private val items: List<ProducingPlaceDto>,
    private val selected: MutableState<ProducingPlaceDto?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val dto = items[index]
        // Uses ==, so the DTO's equals picks the highlighted card; reading selected.value
        // subscribes this row to selection changes.
        val isSelected = selected.value == dto

        // Remembered per producing place so the same click handler is reused across recompositions.
        val onSelect = remember(dto) { NearByProducingPlaceSelectAction(dto, selected) }

        AddProducingPlaceCard(
            producingPlace = dto,
            onClick = onSelect,
            isSelected = isSelected
        )
    }
}
