/*
 * Adds a duration property to Round that turns the stored durationMs milliseconds into a Kotlin
 * Duration.
 */
@file:JvmName("RoundKt")

package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

val Round.duration: Duration
    get() = durationMs.toDuration(DurationUnit.MILLISECONDS)
