/*
 * Holds an outlet with a nested GeoPoint and converts it to an entity.
 */
package com.velmenia.dev.appmobile.data.dto.input

import com.velmenia.dev.appmobile.data.database.entities.Outlet
import com.velmenia.dev.appmobile.models.GeoPoint

data class OutletDto(
    val id: String,
    val label: String,
    val geoPoint: GeoPoint,
) {
    /**
     * Splits geoPoint into separate lat, lon and address fields.
     */
    fun toOutletEntity() = Outlet(
        id = id,
        label = label,
        lat = geoPoint.lat,
        lon = geoPoint.lon,
        address = geoPoint.address
    )
}
