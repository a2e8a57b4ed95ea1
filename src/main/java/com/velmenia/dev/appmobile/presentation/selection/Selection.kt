/*
 * Names the three steps that the selection screen can show.
 */
package com.velmenia.dev.appmobile.presentation.selection

enum class Selection {
    TEAMMATES, ROUND, VEHICLE
}
