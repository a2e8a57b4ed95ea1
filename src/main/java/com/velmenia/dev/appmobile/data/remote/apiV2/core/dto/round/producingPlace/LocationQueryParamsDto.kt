/*
 * Latitude and longitude pair whose toString gives its Gson JSON form.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace

import com.google.gson.Gson

data class LocationQueryParamsDto(
    val lat: Double, val lon: Double
){
    /**
     * For lat 48.5 and lon 2.3 this returns {"lat":48.5,"lon":2.3}.
     */
    override fun toString(): String = Gson().toJson(this)
}
