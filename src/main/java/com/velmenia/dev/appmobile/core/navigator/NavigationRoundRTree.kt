package com.velmenia.dev.appmobile.core.navigator

import kotlin.time.Duration.Companion.seconds

/**
 * Radius, in meters, around the entry position used to detect an entry into the round.
 */
private const val ENTRY_DETECTION_RADIUS_METERS = 50.0

/**
 * Interval between two entry detections.
 */
internal val ENTRY_DETECTION_PERIOD = 1.seconds

/**
 * Size, in meters, of each side of the R* Tree coordinate system (100 km).
 */
private const val R_TREE_DISTANCE_METER_COEFFICIENT = 100 * 1000.0
