/*
 * Room entity for the contact table: a string id with optional first name, last name and phone.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contact")
data class Contact(
    @PrimaryKey var id : String,
    var firstname : String?,
    var lastname: String?,
    var phone: String?
)
