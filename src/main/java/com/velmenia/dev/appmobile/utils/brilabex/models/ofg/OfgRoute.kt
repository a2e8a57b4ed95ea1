/*
 * Pairs a route name and version string with its ordered guide points.
 */
package com.velmenia.dev.appmobile.utils.brilabex.models.ofg

data class OfgRoute(
    val name: String,
    val version: String,
    val guidePoints: List<GuidePoint>
)
