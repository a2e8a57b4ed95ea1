/*
 * Carries paging and filter values for a producing place text search.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace

import com.google.gson.Gson

data class TextSearchQueryParamsDto(
    val page: Int,
    val elementByPage : Int?,
    val producingPlaceQuery: String?,
    val cities : List<String>,
    val definitionIds : List<String>
) {
    /**
     * toString yields JSON, not the usual data-class form.
     */
    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this) // Convertit l'objet en chaîne JSON
    }
}
