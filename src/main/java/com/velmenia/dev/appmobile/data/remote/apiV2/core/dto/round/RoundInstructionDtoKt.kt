/*
 * Copies a RoundInstructionDto's id, content and location field for field into a RoundInstruction
 * entity.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction

fun RoundInstructionDto.toRoundInstruction(): RoundInstruction {
    return RoundInstruction(
        id = id,
        content = content,
        geoPoint = geoPoint
    )
}
