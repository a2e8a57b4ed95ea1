package com.velmenia.dev.appmobile.data.dto

/** The vehicle chosen for the round, as sent to the API: id and label only. */
data class SelectedVehicleDto(
    val id: String,
    val label: String
)
