/*
 * Feeds a Google Map screen: it turns the selected round, the current itinerary joined with its
 * realised records, and the map comments into marker lists, coloured polylines and camera moves.
 * Click handlers publish events on the global event bus, and cameraUpdate listens to that same
 * bus. A route part click therefore comes back as a camera fit on that part, plus an emission of
 * its id on showMarkerInfo. Marker icons and segment colours depend on each part's realised dates
 * and flags.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.local.models.Bbox
import com.velmenia.dev.appmobile.data.local.models.toMarkerData
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.MapCommentRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.addInBounds
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.getImage
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.toMarkerData
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.toPolylineData
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventRoutePartClickedOnMap
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus
import com.velmenia.dev.appmobile.utils.ImageUtil
import com.velmenia.dev.appmobile.utils.extensions.combineToPair
import com.velmenia.dev.appmobile.utils.extensions.filterAndCast
import com.velmenia.dev.appmobile.utils.geo.GeoBounds
import com.velmenia.dev.appmobile.utils.geo.addInBounds
import com.velmenia.dev.appmobile.utils.geo.toLatLngBounds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Hilt injects the application context, which is used only to build marker images and marker data.
 */
@HiltViewModel
class GoogleMapScreenViewModel @Inject constructor(
    private val roundRepository: RoundRepository,
    internal val routePartRepository: RoutePartRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val mapCommentRepository: MapCommentRepository,
    private val eventBus: GlobalEventBus,
    private val clientRepository: ClientRepository,
    internal val itineraryRepository: ItineraryRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Runs on Dispatchers.IO in viewModelScope and returns the Job. The cameraUpdate flow consumes
     * this event, so the camera fit happens only while that flow is collected.
     */
    fun onRoutePartClickedOnMap(idRoutePart: String) = viewModelScope.launch(Dispatchers.IO) {
        eventBus.emit(EventRoutePartClickedOnMap(idRoutePart))
    }

    /**
     * Only published from here; no flow in this class filters for this event type.
     */
    fun onMapCommentMarkerClicked(mapCommentMarkerPayload: MapCommentMarkerPayload) =
        viewModelScope.launch(Dispatchers.IO) {
            eventBus.emit(EventMapCommentMarkerClicked(mapCommentMarkerPayload))
        }

    /**
     * Clients that are null are skipped, so nothing is emitted until a current client exists.
     */
    val clientBbox: Flow<Bbox> = clientRepository.getCurrent()
        .filterNotNull()
        .map { client -> client.bbox }

    /**
     * Pairs each planned route part with the realised record whose idRoutePart equals its id, or
     * with null if there is none. Order follows the planned itinerary. If two realised records
     * share an id, firstOrNull keeps the first. The list is rebuilt whenever either source emits.
     */
    private val currentItinerary: Flow<List<RoutePartWithNullableRealised<IRoutePart>>> =
        combineToPair(
            routePartRepository.currentItinerary,
            routePartRealisedRepository.realisedItinerary
        )
            .map { (routeParts, realisedParts) ->
                routeParts.map { routePart ->
                    RoutePartWithNullableRealised(
                        routePart,
                        realisedParts.firstOrNull { it.idRoutePart == routePart.id }
                    )
                }
            }


    /**
     * True while the selected round's itinerary has not got its route parts yet (they are
     * fetched on round selection). A null selection reports not loading.
     */
    val roundDetailsLoading: Flow<Boolean> = roundRepository.getSelected().flatMapLatest { selectedRound ->
        flow { flatMapRoundDetails(this@GoogleMapScreenViewModel, selectedRound) }
    }

    /**
     * No replay and no buffer, so emit returns at once and the id is lost if nobody is collecting
     * showMarkerInfo. Only the click branch of cameraUpdate writes to it.
     */
    internal val _showMarkerInfo = MutableSharedFlow<String>()
    val showMarkerInfo: SharedFlow<String> = _showMarkerInfo.asSharedFlow()


    /**
     * Two independent sources feed one camera stream: clicks on a single part, and a whole-round
     * fit.
     */
    val cameraUpdate: Flow<CameraUpdate> = merge(
        eventBus.events
            .filterIsInstance<EventRoutePartClickedOnMap>()
            .map { event -> routePartRepository.getById(event.payload).first() }
            .filterNotNull()
            .map { routePart ->
                _showMarkerInfo.emit(routePart.id)
                // first() reads the part's current value once. An id that resolves to null is
                // dropped by filterNotNull. The bounds cover only the clicked part.
                CameraUpdateFactory.newLatLngBounds(
                    routePart.addInBounds(GeoBounds()).toLatLngBounds(),
                    MAP_PADDING
                )
            },

        combine(
            roundRepository.getSelected().filterNotNull(),
            routePartRepository.currentItinerary
                .map { routeParts -> routeParts.takeIf { it.isNotEmpty() } }
                .filterNotNull()
        ) { round, routeParts ->
            val firstGeo = round.instructions.fold(GeoBounds()) { acc, geo ->
                geo.geoPoint.addInBounds(acc)
            }
            // Starts from the bounds of all instruction points and widens them with every route
            // part. For example, instructions inside a small box plus one far segment give bounds
            // stretched to include that segment.
            val resGeo = routeParts.fold(firstGeo) { acc, geo ->
                geo.addInBounds(acc)
            }
            // Empty itineraries are dropped upstream, so no whole-round fit is computed until the
            // selected round has route parts. A new fit is emitted each time the round or the
            // non-empty itinerary changes.
            return@combine CameraUpdateFactory.newLatLngBounds(resGeo.toLatLngBounds(), MAP_PADDING)
        }
    )

    /**
     * combine waits until all three sources have emitted: a non-null selected round, the joined
     * itinerary and non-null map comments. The list order is point route parts, then instructions,
     * then map comments.
     */
    val markers: Flow<List<MarkerData>> = combine(
        roundRepository.getSelected().filterNotNull().map { round -> round.instructions },
        currentItinerary,
        mapCommentRepository.getAll().filterNotNull()
    ) { instructions, realisedItinerary, mapComments ->
        val pointRouteParts: List<RoutePartWithNullableRealised<IPointRoutePart>> =
            realisedItinerary.filterAndCast { maybeRealised ->
                maybeRealised.routePart is IPointRoutePart
            }
        // Segment parts are excluded here; they are drawn by polylines instead.
        pointRouteParts
            .map { maybeRealised ->
                val (routePart, routePartRealised) = maybeRealised
                // Producing places with a realised state get a status-coloured container icon
                val icon = if (routePartRealised != null && routePart is ProducingPlaceRoutePart) {
                    // Uses the status icon from the realised record.
                    routePartRealised.getIcon()
                } else {
                    // Used for every point part that is not a ProducingPlaceRoutePart, and for
                    // producing places that have no realised record.
                    BitmapDescriptorFactory.fromBitmap(routePart.getImage(context))
                }
                // The chosen icon is passed into the marker data.
                routePart.toMarkerData(icon)
            } +
                instructions.map { instruction ->
                    instruction.toMarkerData("INSTRUCTION", context)
                } +
                mapComments.map { mapCommentEntity ->
                    mapCommentEntity.toMarkerData("MAP_COMMENT", context)
                }
    }

    /**
     * A null segmentRealisedMeta counts as having no start date. Any one of the three dates is
     * enough.
     */
    private fun RoutePartRealised.isRealisedWithDatesSet() =
        segmentRealisedMeta?.startDate != null || visitDate != null || doneDate != null

    /**
     * Precedence is realised with dates, then shouldIntervene, then the default colour. For
     * example, a segment whose realised record has only doneDate set gets the first colour even if
     * shouldIntervene is true. A realised record with no dates falls through to the later checks.
     */
    internal fun RoutePartWithNullableRealised<ISegmentRoutePart>.getColor(): Int {
        val realised = routePartRealised
        if (realised != null && realised.isRealisedWithDatesSet()) {
            return Color.parseColor("#19e607")
        }
        if (routePart.shouldIntervene) {
            return Color.parseColor("#F25F5A")
        }
        return Color.parseColor("#808080")
    }

    /**
     * done is checked before visitDate, so a record that is done and also has a visitDate gets the
     * green container. Only a record that is not done and has no visitDate gets the red one.
     */
    private fun RoutePartRealised.getIcon() =
        if (done) R.drawable.ic_container_green.asBitmapDescriptor()
        else if (visitDate != null) R.drawable.ic_container_orange.asBitmapDescriptor()
        else R.drawable.ic_container_red.asBitmapDescriptor()


    /**
     * Converts a drawable resource id into a map icon, passing 0.7 as ImageUtil's third argument.
     */
    private fun Int.asBitmapDescriptor(): BitmapDescriptor {
        return ImageUtil.vectorDrawableResToBitmapDescriptor(context, this, 0.7)
    }

    /**
     * Keeps only segment parts and colours each one from its realised state via getColor.
     * distinctUntilChanged drops a list equal to the previous one, for example when a realised
     * change touches only a point part and no segment colour changes.
     */
    val polylines: Flow<List<PolylineData>> = currentItinerary
        .map { itinerary ->
            val segments: List<RoutePartWithNullableRealised<ISegmentRoutePart>> =
                itinerary.filterAndCast { maybeRealised ->
                    maybeRealised.routePart is ISegmentRoutePart
                }
            segments.map { segment -> segment.routePart.toPolylineData(segment.getColor()) }
        }
        .distinctUntilChanged()

    private companion object {
        // Padding in pixels between the fitted bounds and the map edges, passed to every
        // newLatLngBounds call here.
        const val MAP_PADDING = 30
    }
}
