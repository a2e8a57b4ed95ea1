/*
 * Holds one container as received from the remote API, with optional place, serial number and
 * latest filling-rate reading.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container

data class ContainerDto(
    val id: String,
    val label: String,
    val resourceLink: String?,
    val idStream: String,
    val idContainerDefinition: String,
    val idProducingPlace: String?,
    val serialNumber: String?,
    val lastFillingRate: ContainerLastFillingRateDto?
)
