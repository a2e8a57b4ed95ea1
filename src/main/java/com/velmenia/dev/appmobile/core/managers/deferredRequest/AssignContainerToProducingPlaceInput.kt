/*
 * Input naming a container reference and the producing place to assign it to, with reassignment
 * off by default.
 */
package com.velmenia.dev.appmobile.core.managers.deferredRequest

data class AssignContainerToProducingPlaceInput(
    val reference: String,
    val idProducingPlace: String,
    val allowReassign: Boolean = false,
    override val type: DeferredRequestType = DeferredRequestType.ASSIGN_CONTAINER_TO_PRODUCING_PLACE
) : DeferredRequestInput
