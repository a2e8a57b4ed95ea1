/*
 * Declares the suspend Room operations on check_in_answer: a whole-row update keyed by id, a bulk
 * upsert, four single-column updates keyed by field id, and a wipe of the whole table.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert

@Dao
interface CheckInAnswerEntityDAO {
    @Update
    suspend fun update(answer: CheckInAnswerEntity)

    @Upsert
    suspend fun upsertMany(fields: List<CheckInAnswerEntity>)

    /**
     * Matches on id_check_in_field, not on id, so every answer row of that field gets the value
     * and none changes if no row matches. A null answer clears the column.
     */
    @Query("UPDATE check_in_answer SET string_answer = :answer WHERE id_check_in_field = :fieldId")
    suspend fun updateStringAnswerByFieldId(fieldId: String, answer: String?)

    @Query("UPDATE check_in_answer SET boolean_answer = :answer WHERE id_check_in_field = :fieldId")
    suspend fun updateBooleanAnswerByFieldId(fieldId: String, answer: Boolean?)

    @Query("UPDATE check_in_answer SET numeric_answer = :answer WHERE id_check_in_field = :fieldId")
    suspend fun updateNumericAnswerByFieldId(fieldId: String, answer: Double?)

    @Query("UPDATE check_in_answer SET string_list_answer = :answer WHERE id_check_in_field = :fieldId")
    suspend fun updateListStringAnswerByFieldId(fieldId: String, answer: List<String>?)

    @Query("DELETE FROM check_in_answer")
    suspend fun deleteAll()
}
