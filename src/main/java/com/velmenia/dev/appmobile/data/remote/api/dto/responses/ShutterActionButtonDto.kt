/*
 * Describes one shutter action button as received in a response: its label, type, placement and
 * ordering position.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButtonLocation
import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButtonType

data class ShutterActionButtonDto(
    val label: String,
    val type: ShutterActionButtonType?,
    val location: ShutterActionButtonLocation,
    val order: Int
)
