/*
 * Maps an event definition from the remote API onto the local EventDefinition entity, copying each
 * field as is.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

/**
 * No field is renamed or converted, so a field added to either type must be mapped here by hand.
 */
fun EventDefinitionDto.toEventDefinition(): EventDefinition {
    return EventDefinition(
        id = id,
        label = label,
        type = type,
        logoSvg = logoSvg,
        isPictureRequired = isPictureRequired,
        isSignatureRequired = isSignatureRequired,
        isCommentRequired = isCommentRequired,
        idEventCategory = idEventCategory,
        canBeCreated = canBeCreated,
        archivedAt = archivedAt
    )
}
