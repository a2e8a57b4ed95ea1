package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.utils.extensions.uuid

@Entity(
    tableName = "new_container",
)
/**
 * One row per container recorded against a realised round. isSent starts false and is set by
 * updateManyIsSent.
 */
data class NewContainer(

    /** Uuid de l'item */
    @PrimaryKey
    val id : String = uuid(),

    /** La donnée a été envoyée au serveur */
    @ColumnInfo(name = "is_sent")
    val isSent : Boolean = false,

    @ColumnInfo(name = "id_container")
    val idContainer : String,

    /** Identifiant de la tournée réalisée à laquelle est rattachée l'item */
    @ColumnInfo(name = "id_round_realised", index = true)
    val idRoundRealised : String,
)
