package com.brilabex.driving.api.request

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The "filter" object of [TripsBody]: trips started in [from, to), sorted and paged.
 */
class TripsBodyFilter(
    @SerializedName("tripStartDateFromInclusive") val tripStartDateFromInclusive: Date,
    @SerializedName("tripStartDateToExclusive") val tripStartDateToExclusive: Date,
    @SerializedName("orderBy") val orderBy: String?,
    @SerializedName("page") val page: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("isDescending") val isDescending: Boolean
)
