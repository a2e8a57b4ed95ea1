/*
 * Constants for segment navigation: a route color string, distance limits, a bearing limit in
 * degrees and a period in milliseconds.
 */
package com.velmenia.dev.appmobile.core.navigator

const val OFG_ROUTE_COLOR = "#FFFFFF"

const val MIN_DISTANCE_LEFT_TO_VALIDATE_SEGMENT = 25.0

const val MAX_DISTANCE_TO_COMPUTE_PROGRESS = 20.0
const val MAX_DISTANCE_TO_RECOMPUTE_ROUTE = 50.0
const val MAX_DISTANCE_FROM_ROUTE = 30.0
const val MAX_DISTANCE_TO_FORCE_JOIN_OFG = 30.0
const val MAX_BEARING_DIFF_TO_TARGET_NEAREST_SEGMENT_DEG = 50
const val COMPUTE_PROGRESS_ON_SEGMENT_PERIOD_MS = 200L
