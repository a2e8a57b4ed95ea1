/*
 * Maps a raw lifter reading to the local Lifter model, converting the integer id and state through
 * toEnum into LifterPosition and LifterState.
 */
@file:JvmName("LifterDtoKt")

package com.velmenia.dev.appmobile.data.remote.sulo.dto.response

import com.velmenia.dev.appmobile.data.local.models.sulo.Lifter
import com.velmenia.dev.appmobile.data.local.models.sulo.LifterPosition
import com.velmenia.dev.appmobile.data.local.models.sulo.LifterState
import com.velmenia.dev.appmobile.utils.extensions.toEnum

fun LifterDto.toLifter(): Lifter {
    // Chip number and net weight pass through unchanged; an integer with no matching constant is
    // handled however toEnum handles it.
    return Lifter(
        LifterId.toEnum(LifterPosition::class.java),
        State.toEnum(LifterState::class.java),
        ChipNumber,
        WeightNet
    )
}
