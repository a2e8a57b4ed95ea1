/*
 * Output record carrying a message, tagged by default with the error output type.
 */
package com.velmenia.dev.appmobile.core.managers.deferredRequest

data class AssignContainerToProducingPlaceErrorOutput(
    val message : String,
    override val type : DeferredRequestOutputType = DeferredRequestOutputType.ASSIGN_CONTAINER_TO_PRODUCING_PLACE_ERROR
): DeferredRequestOutput
