/*
 * Room row for one action button in the ShutterActionButtonEntity table. With id 0, Room assigns
 * the key on insert, and order sets the DAO's sort.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.presentation.shared.lib.IActionButton

@Entity(tableName = "ShutterActionButtonEntity")
data class ShutterActionButton(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    override val label: String,
    override val type: ShutterActionButtonType,
    val location: ShutterActionButtonLocation,
    val order: Int
): IActionButton
