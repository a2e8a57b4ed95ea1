/*
 * Common data of every check-in field; sealed so that mappers can branch exhaustively.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.checkIn

sealed interface CheckInFieldDto {
    val id : String
    val label : String
    val type: CheckInFieldType
    val isRequired: Boolean
}
