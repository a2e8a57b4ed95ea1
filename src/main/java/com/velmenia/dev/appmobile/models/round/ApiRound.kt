/*
 * Holds one planned round as received data and derives summary counts from its route parts. Each
 * count method walks routeParts once and checks the runtime type of every part, so a part is
 * counted only when it is that concrete class. A null routeParts gives 0 for every count. Only the
 * stream id is stored, and the stream itself is resolved again on each call.
 */
package com.velmenia.dev.appmobile.models.round

import com.velmenia.dev.appmobile.data.dto.input.RoundInstructionDto
import com.velmenia.dev.appmobile.models.ApiStream
import com.velmenia.dev.appmobile.models.depot.ApiDepot
import com.velmenia.dev.appmobile.models.event.ApiEvent
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ApiRoutePart
import com.velmenia.dev.appmobile.models.outlet.ApiOutlet
import com.velmenia.dev.appmobile.models.place.ApiPlace
import com.velmenia.dev.appmobile.models.segment.ApiSegment
import com.velmenia.dev.appmobile.utils.StreamUtil

import java.io.Serializable
import java.util.Date

open class ApiRound(
    val id: String?,
    val label: String,
    private val idStream: String?,
    val idVehiclePlanified: String?,
    val isRealised: Boolean,
    val plannedDate: Date?,
    val outlet: ApiOutlet?,
    val depot: ApiDepot?,
    val roundInstructions: Array<RoundInstructionDto>,
    var routeParts: Array<ApiRoutePart>?
) : Serializable {

    /**
     * Looks the stream up through StreamUtil by the private id on every call, so the result
     * follows whatever StreamUtil holds at that moment.
     */
    fun getStream(): ApiStream? {
        return StreamUtil.getStream(idStream)
    }

    fun getContainersCount(): Int {
        return if (routeParts == null) 0 else {
            var count = 0
            routeParts!!.forEach {
                if (it is ApiPlace) {
                    // Unlike the other counts, which add one per matching part, this adds each
                    // place's own container total; places holding 3 and 2 containers give 5.
                    count += it.getContainersCount()
                }
            }
            count
        }
    }

    fun getEventsCount(): Int {
        return if (routeParts == null) 0 else {
            var count = 0
            routeParts!!.forEach {
                if (it is ApiEvent)
                    count += 1
            }
            count
        }
    }

    fun getSegmentsCount(): Int {
        return if (routeParts == null) 0 else {
            var count = 0
            routeParts!!.forEach {
                if (it is ApiSegment)
                    count += 1
            }
            count
        }
    }

}
