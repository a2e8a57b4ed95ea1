/*
 * Holds three scores parsed from JSON, where Gson maps the server's longer keys onto shorter
 * Kotlin property names.
 */
package com.brilabex.driving.api

import com.google.gson.annotations.SerializedName

data class ComparedScore(@SerializedName("me") val me: Double,
                         @SerializedName("othersGlobally") val othersWorld: Double,
                         @SerializedName("othersInTheSameCountry") val othersCountry: Double)
