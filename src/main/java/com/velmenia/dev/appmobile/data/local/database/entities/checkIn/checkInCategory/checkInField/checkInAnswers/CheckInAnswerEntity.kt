/*
 * Defines the Room row for one check-in answer, keyed by a string id that defaults to uuid() and
 * tied to a field through idCheckInField. Each of the four answer columns is nullable, so a row
 * can leave unused answer types empty.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.utils.extensions.uuid

@Entity(
    tableName = "check_in_answer"
)
data class CheckInAnswerEntity(
    @PrimaryKey
    val id: String = uuid(),
    @ColumnInfo(name = "string_answer")
    var stringAnswer: String?= null,

    @ColumnInfo(name = "string_list_answer")
    var stringListAnswer: List<String>?= null,

    @ColumnInfo(name = "numeric_answer")
    var numericAnswer: Double?= null,

    @ColumnInfo(name = "boolean_answer")
    var booleanAnswer: Boolean?= null, //0 == false , 1 == true

    @ColumnInfo(name = "id_check_in_field")
    val idCheckInField: String
)
