/*
 * Nested data classes mirror a GeoJSON-style collection, in which each feature carries a geometry
 * and optional styling properties.
 */
package com.velmenia.dev.appmobile.utils.brilabex.models

data class BrilabexGeoJson (
    val type: String,
    val features: List<Feature>
) {
    /**
     * Properties can be null, so callers must handle features with no styling.
     */
    data class Feature(
        val type: String,
        val geometry: Geometry,
        val properties: Properties?
    )

    data class Geometry(
        val type: String,
        val coordinates: List<List<Double>>
    )

    data class Properties(
        val color: String,
        val width: Int,
        val borderHeight: Int,
        val borderColor: String,
        val transparency: Int
    )
}
