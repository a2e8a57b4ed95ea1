/*
 * Holds one planned intervention as received from the remote API, before it is mapped to local
 * entities.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

import com.velmenia.dev.appmobile.data.remote.api.dto.responses.AttachmentDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto

/**
 * The id becomes the route part's idPlanified, while idIntervention becomes the local
 * Intervention's id; files may be null.
 */
data class InterventionDto(
    val id : String,
    val idIntervention : String,
    val files : List<AttachmentDto>?,
    val tasks : List<TaskDto>,
    val description : String?,
    val producingPlace: ProducingPlaceDto
) : RoutePartDto
