/*
 * Holds the lists of strings that a realisation update returns, one optional list for each
 * category.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

/**
 * Every property defaults to null, so a list that is not supplied stays null rather than empty,
 * and readers must null-check each list before iterating it.
 */
data class RealisationUpdateResponseDto (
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
