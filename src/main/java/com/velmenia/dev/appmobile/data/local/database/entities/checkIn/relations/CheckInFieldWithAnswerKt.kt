/*
 * Turns a stored field and its answer into the CheckInField subtype that the field's type selects,
 * copying id, label and required flag and reading whichever typed answer column matches that type.
 */
@file:JvmName("CheckInFieldWithAnswerKt")

package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.relations

import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInField
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldCheckbox
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldMultiSelect
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldNumeric
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldSelect
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldText
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn.CheckInFieldType

// The description is left at each field type's default value.
fun CheckInFieldWithAnswer.toCheckInField() : CheckInField{
    // This when is used as an expression with no else branch, so it must cover every
    // CheckInFieldType value; a new type will not compile until it gets a branch here.
    return when(field.type){
        // Text and single select both read stringAnswer, while numeric, checkbox and multi-select
        // each read their own column; every other answer column is ignored.
        CheckInFieldType.TEXT -> CheckInFieldText(
            id = field.id,
            label = field.label,
            isRequired = field.isRequired,
            answer = answer.stringAnswer
        )

        CheckInFieldType.NUMERIC -> CheckInFieldNumeric(
            id = field.id,
            label = field.label,
            isRequired = field.isRequired,
            answer = answer.numericAnswer
        )

        CheckInFieldType.CHECKBOX -> CheckInFieldCheckbox(
            id = field.id,
            label = field.label,
            isRequired = field.isRequired,
            answer = answer.booleanAnswer
        )

        // Null options become an empty list, while blockingOptions is passed through unchanged.
        CheckInFieldType.SELECT -> CheckInFieldSelect(
            id = field.id,
            label = field.label,
            isRequired = field.isRequired,
            options = field.options ?: emptyList(),
            blockingOptions = field.blockingOptions,
            answer = answer.stringAnswer
        )

        CheckInFieldType.MULTI_SELECT -> CheckInFieldMultiSelect(
            id = field.id,
            label = field.label,
            isRequired = field.isRequired,
            options = field.options ?: emptyList(),
            blockingOptions = field.blockingOptions,
            answer = answer.stringListAnswer
        )
    }
}
