/*
 * Maps a filling-rate DTO to the local ContainerLastFillingRate entity field by field;
 * ContainerDto.toContainer calls it only when a reading is present.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.container

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerLastFillingRate

fun ContainerLastFillingRateDto.toContainerLastFillingRate(): ContainerLastFillingRate {
    return ContainerLastFillingRate(
        collected = collected,
        date = date,
        percent = percent
    )
}
