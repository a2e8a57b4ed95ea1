/*
 * Holds one page of trips as Gson reads it from the JSON keys in the annotations, together with
 * the paging counters, and gives it value equality that looks inside the trips array.
 */
package com.brilabex.driving.api

import com.google.gson.annotations.SerializedName

/**
 * A view of the trips collection presented per page.
 */
data class TripsView(
    @SerializedName("page") val page: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("pagesCount") val pagesCount: Int,
    @SerializedName("totalItemsCount") val totalItemsCount: Int,
    @SerializedName("items") val trips: Array<Trip>
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class keeps equality symmetric, and a null other fails
        // here because its class is null.
        if (javaClass != other?.javaClass) return false

        other as TripsView

        if (page != other.page) return false
        if (pageSize != other.pageSize) return false
        if (pagesCount != other.pagesCount) return false
        if (totalItemsCount != other.totalItemsCount) return false
        if (!trips.contentEquals(other.trips)) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field, e.g. page 1 and pageSize 20 give
        // 31*1+20 = 51 before pagesCount is mixed in.
        var result = page
        result = 31 * result + pageSize
        result = 31 * result + pagesCount
        result = 31 * result + totalItemsCount
        // Keep this in step with equals, since any field compared there but left out here lets
        // equal views hash differently.
        result = 31 * result + trips.contentHashCode()
        return result
    }
}
