/*
 * Adapts a round for display on a Google map. The constructor builds one map-side part per
 * location in a fixed order: depot first, then the round's parts, then the outlet. Drawing,
 * removal, bounds and container lookups all go through that list, while counts and metadata are
 * read straight from the round. Clicks from the route-part list adapter zoom the map to the
 * clicked part.
 */
package com.velmenia.dev.appmobile.models.round

import android.content.Context
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.adapters.SelectRoutePartListAdapter
import com.velmenia.dev.appmobile.data.dto.input.RoundInstructionDto
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.container.ApiContainer
import com.velmenia.dev.appmobile.models.instructions.MapsInstruction
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart
import com.velmenia.dev.appmobile.models.place.MapsPlace

class MapsRoundWrapper(
    val round: ApiRound,
    val map: GoogleMap,
    val context: Context
) : SelectRoutePartListAdapter.RoutePartClickListener {

    private var mapsRouteParts: Array<MapsRoutePart> = arrayOf()
    private var mapsRoundInstructions: Array<RoundInstructionDto> = round.roundInstructions

    init {
        // The order set here is also the drawing order and the order getRouteParts returns.
        if (round.depot != null) mapsRouteParts += round.depot.toMaps()
        mapsRouteParts += round.routeParts?.map { it.toMaps() } ?: listOf()
        if (round.outlet != null) mapsRouteParts += round.outlet.toMaps()
    }

    fun getId() = round.id

    fun getLabel() = round.label

    fun getContainerCount() = round.getContainersCount()

    fun getEventCount() = round.getEventsCount()

    fun getSegmentCount() = round.getSegmentsCount()

    fun getStream() = round.getStream()

    fun getPlannedDate() = round.plannedDate

    /**
     * Only an empty array counts as empty; when routeParts is null this returns false, and zoomTo
     * still frames the depot and outlet.
     */
    fun isEmpty() = round.routeParts?.size == 0

    fun isFreeNav() = round is ApiRoundNull

    fun addToMap() {
        mapsRouteParts.forEach { it.addToMap(map, context) }
        mapsRoundInstructions.forEach { MapsInstruction(it).addToMap(map, context) }
    }

    fun removeFromMap() {
        mapsRouteParts.forEach { it.removeFromMap() }
        mapsRoundInstructions.forEach { MapsInstruction(it).removeFromMap() }
    }

    fun getRouteParts() = mapsRouteParts

    fun zoomTo() {
        if (isEmpty()) {
            Toast.makeText(context, R.string.round_is_empty, Toast.LENGTH_SHORT).show()
            return
        }

        // The 30 is the padding in pixels around the combined bounds of every part.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(computeBounds().toLatLngBounds(), 30))
    }

    private fun computeBounds(): GeoPoint.Bounds {
        // Starts from an empty Bounds and lets each part widen it, so a segment contributes all of
        // its coordinates.
        return mapsRouteParts.fold(GeoPoint.Bounds()) { b, part -> part.addInBounds(b) }
    }

    override fun onRoutePartClicked(routePart: MapsRoutePart) {
        routePart.zoomTo(map)
    }

    // Containers of all places, grouped by stream and definition
    fun getContainers(): Map<String, List<ApiContainer>> {
        // Keys join idStream and definition as text, so a container with stream "s1" and
        // definition "d2" lands under "s1d2".
        return mapsRouteParts.filterIsInstance<MapsPlace>()
            .fold(listOf<ApiContainer>()) { list, mapsPlace ->
                list + mapsPlace.getContainers()
            }.groupBy { it.idStream + it.definition }
    }

}
