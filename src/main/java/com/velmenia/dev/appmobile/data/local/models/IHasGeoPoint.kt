/*
 * Marks any type that exposes a single geo point for shared handling.
 */
package com.velmenia.dev.appmobile.data.local.models

import com.velmenia.dev.appmobile.utils.geo.IGeoPoint

interface IHasGeoPoint {
    val geoPoint : IGeoPoint
}
