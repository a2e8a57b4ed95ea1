/*
 * Describes a created container; serialNumber and idStream are nullable, the other fields are
 * required.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

data class ContainerCreatedDto(
    val id: String,
    val label: String,
    val serialNumber: String?,
    val idProducingPlace: String,
    val idContainerDefinition: String,
    val idStream: String?,
)
