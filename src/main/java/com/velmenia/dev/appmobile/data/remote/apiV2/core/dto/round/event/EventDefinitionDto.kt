/*
 * Describes an event definition from the API, with a nullable type, logo and category link.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType

/**
 * Defaults apply when a Kotlin caller omits those arguments: no picture, signature or comment
 * required, creation allowed and not archived.
 */
data class EventDefinitionDto(
    val id: String,
    val label: String,
    val type: EventDefinitionType?,
    val logoSvg: String?,
    val isPictureRequired: Boolean = false,
    val isSignatureRequired: Boolean = false,
    val isCommentRequired: Boolean = false,
    val idEventCategory: String?,
    val canBeCreated: Boolean = true,
    val archivedAt: Long? = null,
)
