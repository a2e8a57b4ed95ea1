/*
 * Raw lifter reading whose integer id and state toLifter turns into enums.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.response

data class LifterDto(
    val LifterId: Int,
    val State: Int,
    val ChipNumber: String,
    val WeightNet: Double
)
