/*
 * Defines the Room row for the driver table as a teammate, with archived and selected flags stored
 * in snake_case columns and defaulting to false.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.driver

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.models.ITeammate

@Entity(tableName = "driver")
data class Driver(
    @PrimaryKey override val id: String,
    override val firstname: String,
    override val lastname: String,
    @ColumnInfo(name = "is_archived") override val isArchived: Boolean = false,
    @ColumnInfo(name = "is_selected") override val isSelected: Boolean = false
) : ITeammate
