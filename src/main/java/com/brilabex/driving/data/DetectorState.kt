package com.brilabex.driving.data

/**
 * Orientation state of the trip detector (see Int.toDetectorState: 0, 1, 2).
 */
enum class DetectorState {
    Disoriented, HasGravity, Oriented
}
