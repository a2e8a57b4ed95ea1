/*
 * Room write adapters for new events and for the links between new events and pictures. Each one
 * pairs a SQL statement with a bind that fills its ? marks in column order, so a column added to
 * one must be added to the other at the same position.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Write adapters of NewEventDAO_Impl, against tables new_event and new_event_picture_cross_ref.
 * A plain insert aborts on a duplicate id; a picture link is replaced.
 */
class NewEventInsertAdapter : EntityInsertAdapter<NewEvent>() {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `new_event` (`id`,`date`,`is_sent`,`id_signature`,`id_event`,`id_container`,`id_producing_place`,`id_producer`,`id_vehicle`,`id_round_realised`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: NewEvent) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.date)
        statement.bindLong(3, if (entity.isSent) 1L else 0L)
        // id_signature is position 4. The one-element list reuses the same null-or-text binding as
        // below, with offset 0.
        listOf(entity.idSignature).forEachIndexed { i, v -> if (v == null) statement.bindNull(4 + i) else statement.bindText(4 + i, v) }
        statement.bindText(5, entity.idEvent)
        // idContainer, idProducingPlace, idProducer and idVehicle take positions 6 to 9 in that
        // order, and a null id is bound as SQL NULL.
        listOf(entity.idContainer, entity.idProducingPlace, entity.idProducer, entity.idVehicle)
            .forEachIndexed { i, v -> if (v == null) statement.bindNull(6 + i) else statement.bindText(6 + i, v) }
        statement.bindText(10, entity.idRoundRealised)
    }
}

class NewEventDeleteAdapter : EntityDeleteOrUpdateAdapter<NewEvent>() {
    override fun createQuery(): String = "DELETE FROM `new_event` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: NewEvent) {
        statement.bindText(1, entity.id)
    }
}

class NewEventPictureCrossRefInsertAdapter : EntityInsertAdapter<NewEventPictureCrossRef>() {
    /**
     * A pair that conflicts with a stored row replaces it instead of failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `new_event_picture_cross_ref` (`id_new_event`,`id_picture`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: NewEventPictureCrossRef) {
        statement.bindText(1, entity.idNewEvent)
        statement.bindText(2, entity.idPicture)
    }
}

class NewEventPictureCrossRefDeleteAdapter : EntityDeleteOrUpdateAdapter<NewEventPictureCrossRef>() {
    /**
     * Both columns must match, so only that one link is removed; the event and image rows stay.
     */
    override fun createQuery(): String = "DELETE FROM `new_event_picture_cross_ref` WHERE `id_new_event` = ? AND `id_picture` = ?"

    override fun bind(statement: SQLiteStatement, entity: NewEventPictureCrossRef) {
        statement.bindText(1, entity.idNewEvent)
        statement.bindText(2, entity.idPicture)
    }
}
