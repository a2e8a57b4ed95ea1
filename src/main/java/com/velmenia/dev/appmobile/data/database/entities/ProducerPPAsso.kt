package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "producer_pp_asso_table")
data class ProducerPPAsso(
        @ColumnInfo(name = "id_contact")
        var idContact: String?,
        @ColumnInfo(name = "id_producing_place")
        var idProducingPlace: String,
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id_producer_place")
        var idProducerPPAsso: Int = 0)
