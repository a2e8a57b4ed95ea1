/*
 * Checks the weight text, then sends the ticket number and weight to the repository, turning empty
 * fields into null.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.extensions.isValidDouble

public suspend fun ValidationScreenViewModel.updateOutletRealised(
    weightKg: String,
    idRoutePartRealised: String,
    ticketNum: String
) {
    // An empty weight is accepted; a non-empty one that fails isValidDouble emits an error string
    // resource and returns before any repository update.
    if (weightKg.isNotEmpty() && !weightKg.isValidDouble()) {
        this._outletRealisedEditError.emit(R.string.wrong_outlet_realised_forms)
        return
    }

    // Delegar al repo
    this.routePartRealisedRepository.updateOutletRealisedMeta(
        id = idRoutePartRealised,
        ticketNum = ticketNum.takeIf { it.isNotEmpty() },
        weightKg = weightKg.takeIf { it.isNotEmpty() }?.toDouble())
}
