/*
 * Holds the colour, width, height and opacity used to style a GeoJSON line.
 */
package com.velmenia.dev.appmobile.utils.extensions

data class LineStringShape(
    val color: String,
    val width: Int,
    val height: Int,
    val opacity: Int
)
