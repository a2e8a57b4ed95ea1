package com.velmenia.dev.appmobile.utils.geo

import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.abs

/**
 * Коэффициент смещения левой (западной) границы бокса при центровке на карте.
 * Ширина бокса делится на него, и на полученную величину граница сдвигается влево.
 */
private const val MAPS_SIDE_CENTERING_COEFFICIENT = 1.25

/**
 * GeoBounds -> LatLngBounds со смещением западной границы влево
 */
fun GeoBounds.toLatLngBounds() = LatLngBounds(
    southWest.copy(
        lon = this.southWest.lon - (abs(this.southWest.lon - this.northEast.lon) / MAPS_SIDE_CENTERING_COEFFICIENT)
    ).toLatLng(),
    northEast.toLatLng()
)
