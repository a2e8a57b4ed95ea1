/*
 * Room row for one break in a realised round, where a null endedAt marks the break as still
 * ongoing.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.utils.extensions.uuid
import com.velmenia.dev.appmobile.utils.now

/**
 * sentDate starts at 0 and updateDate at creation time, so a new row counts as unsent until
 * sentDate reaches updateDate.
 */
@Entity(tableName = "break_realised")
data class BreakRealised(
    @PrimaryKey val id: String = uuid(),
    val startedAt: Long = now(),
    val endedAt: Long? = null,
    val idRoundRealised: String,
    val sentDate : Long = 0,
    val updateDate: Long = now(),
)
