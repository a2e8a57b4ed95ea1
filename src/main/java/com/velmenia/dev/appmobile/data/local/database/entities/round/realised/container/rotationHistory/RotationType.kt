/*
 * The two rotation kinds, saved in rotation_history.type as the text IN or OUT.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory

enum class RotationType {
    IN,
    OUT
}
