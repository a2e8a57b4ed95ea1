/*
 * A single-selection toggle over a shared MutableState: it selects this place, or clears the state
 * when this place is already the selected one.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.runtime.MutableState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto

internal class ToggleProducingPlaceAction(
    private val producingPlace: ProducingPlaceDto,
    private val selected: MutableState<ProducingPlaceDto?>
) : () -> Unit {
    /**
     * The comparison uses equals, so an equal but distinct place instance also counts as the
     * selected one and clears the state.
     */
    override fun invoke() {
        // Selecting the already selected place clears the selection
        selected.value =
            if (selected.value != producingPlace) producingPlace else null
    }
}
