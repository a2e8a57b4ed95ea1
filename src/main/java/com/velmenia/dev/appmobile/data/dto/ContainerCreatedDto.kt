/*
 * Plain data holder for a created container; only serialNumber may be null.
 */
package com.velmenia.dev.appmobile.data.dto

data class ContainerCreatedDto(
    val id: String,
    val idProducingPlace: String,
    val label: String,
    val definitionLabel: String,
    val streamLabel: String,
    val serialNumber: String?
)
