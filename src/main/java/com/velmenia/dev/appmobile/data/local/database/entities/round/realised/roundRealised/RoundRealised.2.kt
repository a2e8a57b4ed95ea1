package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised

import com.velmenia.dev.appmobile.utils.now

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Elapsed time of the round; measured up to now while it has no end date
val RoundRealised.duration: Duration
    get() = ((endDate ?: now()) - startDate).toDuration(DurationUnit.MILLISECONDS)
