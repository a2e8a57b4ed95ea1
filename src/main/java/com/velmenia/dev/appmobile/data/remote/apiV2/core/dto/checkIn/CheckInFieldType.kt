/*
 * The five kinds that a check-in field's type property can take.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

enum class CheckInFieldType {
    CHECKBOX,
    SELECT,
    MULTI_SELECT,
    TEXT,
    NUMERIC,
}
