/*
 * Holds the fields of a newly created container, where serial number and stream may be null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

data class ContainerCreatedDto(
    val id: String,
    val label: String,
    val serialNumber: String?,
    val idProducingPlace: String,
    val idContainerDefinition: String,
    val idStream: String?,
)
