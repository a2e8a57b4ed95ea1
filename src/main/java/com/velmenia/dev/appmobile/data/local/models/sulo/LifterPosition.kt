/*
 * Identifies which rear lifter a reading belongs to, or both combined.
 */
package com.velmenia.dev.appmobile.data.local.models.sulo

enum class LifterPosition { REAR_LEFT, REAR_RIGHT, REAR_COMBINED }
