/*
 * Room entity holds a selected driver's id and names in selected_driver, plus an isSent flag.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.SelectedDriverDto

@Entity(tableName = "selected_driver")
data class SelectedDriver(
    @PrimaryKey
    var id: String,
    var firstname: String,
    var lastname: String,
    @ColumnInfo(name = "is_sent") var isSent: Boolean
) {

    /**
     * The DTO carries only id, firstname and lastname, and drops isSent.
     */
    fun convertToDto() : SelectedDriverDto {
        return SelectedDriverDto(
            id,
            firstname,
            lastname
        )
    }
}
