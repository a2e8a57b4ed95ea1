/*
 * Groups what a status response reports for each lifter.
 */
package com.velmenia.dev.appmobile.data.local.models.sulo

data class Lifter(
    val lifterPosition: LifterPosition,
    val state: LifterState,
    val chipNumber: String,
    val weightNet: Double
)
