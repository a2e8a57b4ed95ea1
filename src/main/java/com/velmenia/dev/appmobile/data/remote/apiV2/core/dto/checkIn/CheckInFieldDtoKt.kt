/*
 * Converts received fields into stored field rows and answer rows. toCheckInField branches on the
 * concrete field class, copies the common data, adds option lists for the kinds that have them and
 * tags each row with its category id. toCheckInAnswer builds the answer row that a field's
 * response is linked to.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.CheckInFieldEntity
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers.CheckInAnswerEntity

fun CheckInFieldDto.toCheckInField(idCategory: String) : CheckInFieldEntity{
    // No else branch is needed because the interface is sealed, so a new subclass will not compile
    // until it gets a branch here. The stored type comes from the matched class, not from the
    // DTO's type property, so a mismatched type value is ignored. Only the select and multi-select
    // kinds pass options and blockingOptions, and a null blockingOptions is passed through
    // unchanged.
    return when(this){
        is CheckInFieldCheckboxDto -> CheckInFieldEntity(
            id = this.id,
            label = this.label,
            type = CheckInFieldType.CHECKBOX,
            idCategory = idCategory,
            isRequired = this.isRequired,
        )
        is CheckInFieldMultiSelectDto -> CheckInFieldEntity(
            id = this.id,
            label = this.label,
            type = CheckInFieldType.MULTI_SELECT,
            idCategory = idCategory,
            isRequired = this.isRequired,
            options = this.options,
            blockingOptions = this.blockingOptions
        )
        is CheckInFieldNumericDto -> CheckInFieldEntity(
            id = this.id,
            label = this.label,
            type = CheckInFieldType.NUMERIC,
            idCategory = idCategory,
            isRequired = this.isRequired,
        )
        is CheckInFieldSelectDto -> CheckInFieldEntity(
            id = this.id,
            label = this.label,
            type = CheckInFieldType.SELECT,
            isRequired = this.isRequired,
            idCategory = idCategory,
            options = this.options,
            blockingOptions = this.blockingOptions
        )
        is CheckInFieldTextDto -> CheckInFieldEntity(
            id = this.id,
            label = this.label,
            type = CheckInFieldType.TEXT,
            idCategory = idCategory,
            isRequired = this.isRequired,
        )
    }
}

/**
 * Only the field id is set here, so the row is tied to its field by that id alone.
 */
fun CheckInFieldDto.toCheckInAnswer(): CheckInAnswerEntity {
    return CheckInAnswerEntity(
        idCheckInField = this.id
    )
}
