/*
 * Room row for one action button, sorted for display by order.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.presentation.shared.lib.IActionButton

@Entity(tableName = "producing_place_action_button")
data class ProducingPlaceActionButton(
    @PrimaryKey(true) val id: Int = 0,
    override val label: String,
    override val type: ProducingPlaceActionButtonType,
    val order: Int,
):IActionButton
