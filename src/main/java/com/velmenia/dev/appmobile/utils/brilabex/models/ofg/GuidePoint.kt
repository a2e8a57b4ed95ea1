/*
 * Immutable route point holding integer coordinates, a color and an instruction code, plus an
 * optional name, roundabout index and message.
 */
package com.velmenia.dev.appmobile.utils.brilabex.models.ofg

data class GuidePoint(
    val lat: Int,
    val lon: Int,
    val color: String,
    val name: String? = null,
    val instruction: Int,
    val roundaboutIndex: Int? = null,
    val messageTts: String? = null
)
