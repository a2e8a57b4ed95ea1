package com.velmenia.dev.appmobile.data.database.entities

/**
 * Direction of a rotation: IN or OUT.
 */
enum class RotationType {
    IN,
    OUT
}
