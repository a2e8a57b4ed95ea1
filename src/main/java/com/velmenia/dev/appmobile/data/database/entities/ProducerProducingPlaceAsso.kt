/*
 * Room entity storing one link row between a contact and a producing place record, tied to both
 * parent tables by foreign keys.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
/**
 * Deleting a contact removes its link rows, while deleting a referenced producing place is not
 * propagated here; both key columns are indexed.
 */
@Entity(tableName = "producer_producing_place_asso", foreignKeys = [ForeignKey(entity = Contact::class, parentColumns = ["id"], childColumns = ["id_contact"], onDelete = ForeignKey.CASCADE), ForeignKey(entity = ProducingPlaceRealised::class, parentColumns = ["id"], childColumns = ["id_producing_place"], onDelete = ForeignKey.NO_ACTION)],
        indices = [Index("id_contact"), Index("id_producing_place")])
/**
 * The id defaults to 0 so Room assigns a new key on insert.
 */
data class ProducerProducingPlaceAsso (
        //contact's id
        @ColumnInfo(name = "id_contact") var idContact: String,
        //producing place's id
        @ColumnInfo(name = "id_producing_place") var idProducingPlace: String,
        //assoproducerproducingplace's id
        @PrimaryKey(autoGenerate = true) var id: Int = 0
)
