/*
 * Stores one teammate as a row of the operator table, with archived and selected flags held in
 * snake_case columns, both false unless given.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.operator

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.models.ITeammate

@Entity(tableName = "operator")
data class Operator(
    @PrimaryKey
    override val id: String,
    override val firstname: String,
    override val lastname: String,
    @ColumnInfo(name = "is_archived")
    override val isArchived: Boolean = false,
    @ColumnInfo(name = "is_selected")
    override val isSelected: Boolean = false,
) : ITeammate
