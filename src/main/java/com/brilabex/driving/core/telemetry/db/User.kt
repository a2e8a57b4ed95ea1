/*
 * Maps an external user and client id pair to a local numeric key.
 */
package com.brilabex.driving.core.telemetry.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A duplicate pair fails on insert under Room's default abort strategy.
 */
@Entity(
    indices = [Index(value = ["userId", "clientId"], unique = true)]
)
data class User(
    @PrimaryKey(autoGenerate = true)
    val id: Long,

    val userId: String,
    val clientId: String
)
