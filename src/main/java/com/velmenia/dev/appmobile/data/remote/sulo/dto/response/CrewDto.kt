/*
 * Holds crew names: one driver and two loaders, each a plain string.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.response

data class CrewDto(
    val driver: String,
    val loader1: String,
    val loader2: String
)
