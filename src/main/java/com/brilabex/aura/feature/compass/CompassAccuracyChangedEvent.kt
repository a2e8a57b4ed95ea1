/*
 * Carries a new compass accuracy level as one immutable Int.
 */
package com.brilabex.aura.feature.compass

data class CompassAccuracyChangedEvent(val accuracy: Int)
