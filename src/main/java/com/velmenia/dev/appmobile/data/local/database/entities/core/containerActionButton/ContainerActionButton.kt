/*
 * A Room table row for an action button, read through IActionButton. When id is 0, Room generates
 * the key on insert, and order sets where the button sorts.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton

import androidx.compose.runtime.Stable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.presentation.shared.lib.IActionButton

@Entity(tableName = "actionbutton")
@Stable
data class ContainerActionButton(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    override val label: String,
    override val type: ContainerActionButtonType,
    val order: Int
): IActionButton
