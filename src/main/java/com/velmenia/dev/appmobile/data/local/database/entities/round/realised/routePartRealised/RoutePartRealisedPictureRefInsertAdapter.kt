/*
 * Turns a RoutePartRealisedPictureRef into Room's insert statement for the picture link table,
 * using the same ABORT conflict rule as the DAO's addPicture.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

// Generated automatically
class RoutePartRealisedPictureRefInsertAdapter : EntityInsertAdapter<com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedPictureRef>() {
    /**
     * OR ABORT makes the statement fail when the key pair already exists.
     */
    override fun createQuery(): String =
            "INSERT OR ABORT INTO `route_part_realised_picture_ref` (`id_route_part_realised`,`id_picture`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedPictureRef) {
        // Placeholder indexes start at 1 and follow the column order given in createQuery.
        statement.bindText(1, entity.idRoutePartRealised)
        statement.bindText(2, entity.idPicture)
    }
}
