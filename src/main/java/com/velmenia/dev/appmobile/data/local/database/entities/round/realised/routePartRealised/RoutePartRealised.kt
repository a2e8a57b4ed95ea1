/*
 * Models one realised route part, linked by id to a realised round and a route part, with its
 * state, dates, comment, signature and optional meta records.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.utils.extensions.uuid
import com.velmenia.dev.appmobile.utils.now

/**
 * Each construction that omits id or updateDate gets a fresh uuid and time, but copy() keeps the
 * existing values unless they are passed; sentDate defaults to 0, not null.
 */
data class RoutePartRealised(
    val id: String = uuid(),
    val state: RouteState = RouteState.UNVISITED,
    val visitDate: Long? = null,
    val done: Boolean = false,
    val doneDate: Long? = null,
    val comment: String? = null,
    val idSignature: String? = null,
    val sentDate: Long = 0L,

    val updateDate: Long = now(),

    val eventRealisedMeta: EventRealisedMeta? = null,

    val outletRealisedMeta: OutletRealisedMeta? = null,

    val segmentRealisedMeta: SegmentRealisedMeta? = null,

    val idRoundRealised: String,
    val idRoutePart: String
) {
    companion object {
        /**
         * Exposes the id column's name as a compile-time constant.
         */
        const val idColumn = "id"
    }
}
