/*
 * Output for the reassign case, holding the container plus depot, round-realised, target
 * route-part-realised and target producing-place ids, tagged by default with the reassign output
 * type.
 */
package com.velmenia.dev.appmobile.core.managers.deferredRequest

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerWithIdProducingPlace

data class AssignContainerToProducingPlaceReassignOutput(
    val container : ContainerWithIdProducingPlace,
    val idDepot : String,
    val idRoundRealised : String,
    val targetRoutePartRealisedId: String,
    val targetProducingPlaceId: String,
    override val type : DeferredRequestOutputType = DeferredRequestOutputType.ASSIGN_CONTAINER_TO_PRODUCING_PLACE_REASSIGN
): DeferredRequestOutput
