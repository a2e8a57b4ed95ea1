/*
 * Carries one container action button; type may be null here, but toContainerActionButton requires
 * it.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButtonType

data class ContainerActionButtonDto(
    val label: String,
    val type: ContainerActionButtonType?,
    val order: Int
)
