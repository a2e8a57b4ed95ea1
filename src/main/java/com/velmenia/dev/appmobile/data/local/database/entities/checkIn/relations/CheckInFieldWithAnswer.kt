/*
 * Room result pairing one check-in field row with the answer row whose checkInFieldId equals the
 * field's id; Room takes the answer table from the property type.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.CheckInFieldEntity
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers.CheckInAnswerEntity

data class CheckInFieldWithAnswer(
    @Embedded val field: CheckInFieldEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "checkInFieldId"
    )
    val answer: CheckInAnswerEntity
)
