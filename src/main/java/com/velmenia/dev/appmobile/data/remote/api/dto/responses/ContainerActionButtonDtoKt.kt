/*
 * Builds the local ContainerActionButton from its DTO, copying label and order unchanged.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButton

fun ContainerActionButtonDto.toContainerActionButton(): ContainerActionButton {
    // The !! on type throws NullPointerException when type is null, so no button is built.
    return ContainerActionButton(
        label = this.label,
        type = this.type!!,
        order = this.order
    )
}
