/*
 * Groups many categories of string lists into one response object, one nullable list per category,
 * with no logic of its own.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

/**
 * Every field defaults to null when left out of the constructor, so readers must treat a null list
 * apart from an empty one.
 */
data class LiveDataResponseDto(
    val containerCreated: List<String>? = null,
    val segmentsRealised: List<String>? = null,
    val producingPlacesRealised: List<String>? = null,
    val eventsRealised: List<String>? = null,
    val eventsCreated: List<String>? = null,
    val outletsRealised: List<String>? = null,
    val poisRealised: List<String>? = null,
    val interventionsRealised: List<String>? = null,
    val tasksRealised: List<String>? = null,
    val reportUnitsRealised: List<String>? = null,
    val taskContainerDefinitionsRealised: List<String>? = null,
    val rotationHistory: List<String>? = null,
    val containerRealised: List<String>? = null,
    val containerEstimate: List<String>? = null,
    val androidVehiclePositions: List<String>? = null,
    val breakRealised: List<String>? = null,
    val producingPlaceCover: List<String>? = null
)
