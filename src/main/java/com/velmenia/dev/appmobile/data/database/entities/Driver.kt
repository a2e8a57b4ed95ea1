package com.velmenia.dev.appmobile.data.database.entities

/**
 * Holds only an id and the two name parts.
 */
data class Driver(
    var id: String,
    var firstname: String,
    var lastname: String
)
