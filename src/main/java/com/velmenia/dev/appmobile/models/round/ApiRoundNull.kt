/*
 * A placeholder round with no ids, date or locations and with empty arrays; both wrappers test for
 * this class to detect free navigation.
 */
package com.velmenia.dev.appmobile.models.round

import com.velmenia.dev.appmobile.data.dto.input.RoundInstructionDto
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ApiRoutePart

class ApiRoundNull : ApiRound(
    id = null,
    label = "Navigation Simple",
    idStream = null,
    idVehiclePlanified = null,
    isRealised = false,
    plannedDate = null,
    outlet = null,
    depot = null,
    roundInstructions = arrayOf<RoundInstructionDto>(),
    routeParts = arrayOf<ApiRoutePart>()
)
