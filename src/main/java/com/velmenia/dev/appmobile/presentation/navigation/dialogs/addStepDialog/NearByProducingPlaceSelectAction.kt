/*
 * Toggle handler for one producing place in a shared selection state.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.runtime.MutableState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto

internal class NearByProducingPlaceSelectAction(
    private val producingPlace: ProducingPlaceDto,
    private val selected: MutableState<ProducingPlaceDto?>
) : () -> Unit {
    override fun invoke() {
        // With A selected, tapping A clears it and tapping B selects B.
        selected.value = if (selected.value != producingPlace) producingPlace else null
    }
}
