/*
 * Models one route segment backed by an ApiSegment, and drives its map drawing and navigation
 * through the Brilabex SDK as its RouteState changes. The routeState setter is the hub. Each new
 * state starts or stops two position-polling jobs: one near the segment's middle that records a
 * pass-by, and one at its end that detects arrival. The setter also redraws the GeoJSON line on
 * the map, starts navigation or flashing, and then notifies listeners and the view model. Starting
 * a segment serializes an OFG route, which can be merged with adjacent unvisited segments, imports
 * it as a file and loads it as the computed route. Until setNavigationViewModel is called, date
 * and state updates to the view model are dropped.
 */
package com.velmenia.dev.appmobile.models.segment

import android.content.Context
import android.graphics.Bitmap

import com.google.gson.Gson
import com.brilabex.sdk.api.Api
import com.brilabex.sdk.api.ApiMaps
import com.brilabex.sdk.api.ApiNavigation
import com.brilabex.sdk.api.exception.GeneralException
import com.brilabex.sdk.api.exception.LoadRouteException
import com.brilabex.sdk.api.exception.NavigationException
import com.velmenia.dev.appmobile.extensions.polylineCenter
import com.velmenia.dev.appmobile.formats.GeoJsonFormat
import com.velmenia.dev.appmobile.formats.OfgRouteFormat
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.ExtArrayList
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel

import java.nio.charset.StandardCharsets
import java.util.Base64

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Display properties are read straight from apiSegment. The mid-point listener is armed as soon as
 * an instance is constructed.
 */
class NaviSegment(private val apiSegment: ApiSegment) : NaviRoutePart, Collectable{

    @Transient
    override var routeStateListeners: ArrayList<NaviRoutePart.OnRouteStateUpdateListener>? = ArrayList()
        get() {
            if (field == null) field = ArrayList()
            return field
        }

    @Transient
    override var collectListeners: ArrayList<Collectable.OnCollectUpdateListener>? = ArrayList()
        get() {
            // When the field is null, it is recreated as an ExtArrayList.
            if (field == null) field = ExtArrayList()
            return field
        }

    /**
     * Read only by getGuidePoints, to decide whether the following segment's points are merged
     * into this segment's route.
     */
    private var nextRoutePart: NaviRoutePart? = null
    @Transient
    private var navigationViewModel: NavigationActivityViewModel? = null

    /**
     * Both jobs are created lazily by their getters, because as transient fields they may be null
     * after deserialization.
     */
    @Transient
    private var endListener: SegmentListenerJob? = null
    @Transient
    private var midListener: SegmentListenerJob? = null

    companion object {
        /**
         * Distances are in meters and periods in milliseconds. Within 50 m of the first
         * coordinate, target() skips TARGET and goes straight to IN_PROGRESS.
         */
        private const val MAX_DISTANCE_TO_DIRECTLY_LOAD_MUNICIPAL_M = 50.0
        private const val MAX_DISTANCE_TO_END_M = 50.0
        private const val MAX_VISITED_DISTANCE_M = 50.0
        private const val END_CHECK_PERIOD_MS = 200L
        private const val VISITED_CHECK_PERIOD_MS = 1000L
        private const val OFG_ROUTE_COLOR = "#FFFFFF"
        private const val MAX_DISTANCE_TO_MERGE_M = 100.0
        private const val SEGMENT_WIDTH = 5
        private const val SEGMENT_OPACITY = 70
    }

    init {
        // The 5000 ms start delay plus the 1000 ms period means the first mid-point check happens
        // about 6 s after construction.
        getMidListener()?.start(5000)
    }

    override val id: String get() = apiSegment.id
    override val label: String get() = apiSegment.label
    override val address: String? get() = apiSegment.address
    override val typeLabel: String get() = apiSegment.typeLabel
    override val typeColor: Int get() = apiSegment.typeColor
    override val collectInstruction: String? get() = apiSegment.collectInstruction
    override fun getImage(context: Context?): Bitmap? = apiSegment.getImage(context)
    /**
     * The first coordinate; an empty coordinate list would throw here.
     */
    override val geoPoint: GeoPoint get() = apiSegment.coordinates[0]
    override var isCollected: Boolean = false
        set(value) {
            // Collect listeners are notified before the view model is updated.
            field = value
            collectListeners?.forEach {
                it.onCollectUpdate(this)
            }
            navigationViewModel?.updateSegmentCollected(apiSegment.id, value)
        }

    override fun setCollected(value: Double?) {

    }

    /**
     * Polls every 1000 ms at the polyline center. It records only an end date, and it keeps
     * re-recording that date each tick while the position stays within 50 m.
     */
    private fun getMidListener(): SegmentListenerJob? {
        if (midListener == null) {
            midListener = SegmentListenerJob(
                position = apiSegment.coordinates.polylineCenter(),
                distanceToTrigger = MAX_VISITED_DISTANCE_M,
                periodMs = VISITED_CHECK_PERIOD_MS,
                listener = {
                    if (routeState != RouteState.IN_PROGRESS) {
                        setVisitedDateNow(dateEnd = DateUtil.now())
                    }
                }
            )
        }
        return midListener
    }

    /**
     * Polls every 200 ms at the last coordinate. Setting VISITED from inside the job makes the
     * setter stop this same job, which ends its loop.
     */
    private fun getEndListener(): SegmentListenerJob? {
        if (endListener == null) {
            endListener = SegmentListenerJob(
                position = apiSegment.coordinates.last(),
                distanceToTrigger = MAX_DISTANCE_TO_END_M,
                periodMs = END_CHECK_PERIOD_MS,
                listener = { if (routeState == RouteState.IN_PROGRESS) routeState = RouteState.VISITED }
            )
        }
        return endListener
    }

    override fun setNextRoutePart(naviRoutePart: NaviRoutePart) {
        nextRoutePart = naviRoutePart
    }

    /**
     * The field is assigned first so that listeners and the flashing stop conditions see the new
     * value. When the end listener triggers it, this setter runs on a Dispatchers.Default thread.
     */
    override var routeState: RouteState = RouteState.UNVISITED
        set(value) {
            field = value
            when (value) {
                // The start date is recorded before routing begins, and end polling begins only
                // after the route is loaded.
                RouteState.IN_PROGRESS -> {
                    getMidListener()?.stop()
                    setVisitedDateNow(dateStart = DateUtil.now())
                    showOnMap()
                    startSegment()
                    getEndListener()?.start()
                }
                RouteState.VISITED -> {
                    getMidListener()?.stop()
                    getEndListener()?.stop()
                    setVisitedDateNow(dateEnd = DateUtil.now())
                    showOnMap()
                }
                RouteState.UNVISITED -> {
                    getMidListener()?.start()
                    getEndListener()?.stop()
                    showOnMap()
                }
                // TARGET routes the user to the segment start and flashes until the state changes.
                RouteState.TARGET -> {
                    navigateToSegmentStart()
                    startFlashingSegment(value.getColor()) { routeState == RouteState.TARGET }
                }
                RouteState.NEXT -> {
                    startFlashingSegment(value.getColor()) { routeState == RouteState.NEXT }
                }
                RouteState.CANCELED -> {
                    getMidListener()?.stop()
                    getEndListener()?.stop()
                    showOnMap()
                }
                else -> {}
            }
            // Iterating over a copy lets a listener add or remove listeners during the callback
            // without a ConcurrentModificationException.
            ArrayList(routeStateListeners ?: emptyList()).forEach { it.onRouteStateUpdate(this) }
            navigationViewModel?.updateSegmentRouteState(apiSegment.id, routeState)
        }

    override fun addToMap(context: Context?) {
        showOnMap()
    }

    override fun zoomTo() {
        try {
            // The bounds start empty and are grown by every coordinate, so the map rectangle
            // covers the whole line.
            ApiMaps.showRectangleOnMap(addInBounds(GeoPoint.Bounds()).toBrilabexRectangle(),0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
    }

    override fun onRouteFinish(shouldGoNext: Boolean) {
        // Ignores shouldGoNext; finishing the approach route always starts the segment itself.
        routeState = RouteState.IN_PROGRESS
    }

    override fun setNavigationViewModel(viewModel: NavigationActivityViewModel?) {
        navigationViewModel = viewModel
    }

    /**
     * At 30 m from the first coordinate the segment starts directly. At 80 m, or with no position
     * fix, it becomes TARGET and navigation goes to the start.
     */
    override fun target() {
        val currentPosition = GeoPoint.currentPosition
        routeState = if (currentPosition != null
            && currentPosition.distanceToMeters(apiSegment.coordinates[0]) <= MAX_DISTANCE_TO_DIRECTLY_LOAD_MUNICIPAL_M) {
            RouteState.IN_PROGRESS
        } else {
            RouteState.TARGET
        }
    }

    override fun unvisited() {
        routeState = RouteState.UNVISITED
    }

    override fun pause() {
        try {
            // If stopNavigation throws, the state is left unchanged because the assignment sits
            // inside the try.
            ApiNavigation.stopNavigation(0)
            routeState = RouteState.PAUSE
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
    }

    override fun visited() {
        // The start date is set here, and the VISITED branch of the setter then sets the end date.
        setVisitedDateNow(dateStart = DateUtil.now())
        routeState = RouteState.VISITED
    }

    override fun next() {
        routeState = RouteState.NEXT
    }

    override fun cancel() {
        routeState = RouteState.CANCELED
    }

    private fun setVisitedDateNow(dateStart: Long? = null, dateEnd: Long? = null) {
        navigationViewModel?.updateSegmentVisitedDate(apiSegment.id, dateStart, dateEnd)
    }

    /**
     * Each cycle hides the line for 500 ms and shows it for 500 ms with border 3 and opacity 100.
     * A state change is noticed within about one second, and the line is then redrawn in the new
     * state's color.
     */
    private fun startFlashingSegment(color: String, stopCondition: () -> Boolean): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            while (stopCondition()) {
                removeFromMap()
                delay(500)
                showOnMap(color, SEGMENT_WIDTH, 3, 100)
                delay(500)
            }
            showOnMap()
        }
    }


    /**
     * Declared inner so that the listener lambdas can read and set the outer segment's state. The
     * first check runs after startDelayMs + periodMs.
     */
    inner class SegmentListenerJob(
        private val position: GeoPoint,
        private val distanceToTrigger: Double,
        private val periodMs: Long,
        private val listener: () -> Unit
    ) {
        var job: Job? = null

        fun start(startDelayMs: Long = 0) {
            // Cancelling the previous job means a restart never leaves two pollers running.
            job?.cancel()
            job = CoroutineScope(Dispatchers.Default).launch {
                delay(startDelayMs)
                if (!isActive) return@launch
                while (true) {
                    delay(periodMs)
                    val current = GeoPoint.currentPosition
                    val distance = current?.distanceToMeters(position)
                    // Without a position fix the tick is skipped. The trigger needs a distance
                    // strictly below the threshold.
                    if (distance != null) {
                        if (distance < distanceToTrigger) {
                            listener()
                        }
                    }
                    if (!isActive) return@launch
                }
            }
        }

        /**
         * The Job reference is kept after cancel, so a later start() cancels it again, which is
         * harmless.
         */
        fun stop() = job?.cancel()
    }

    /**
     * The route is one LineString feature; `height` becomes the border height and the border uses
     * the line color.
     */
    private fun toGeoJson(color: String, width: Int, height: Int, opacity: Int): GeoJsonFormat {
        return GeoJsonFormat(
            type = "FeatureCollection",
            features = arrayOf(
                GeoJsonFormat.Feature(
                    type = "Feature",
                    geometry = GeoJsonFormat.Geometry(
                        type = "LineString",
                        coordinates = apiSegment.coordinates.map { it.toDoubleArray() }.toTypedArray()
                    ),
                    properties = GeoJsonFormat.Properties(
                        color = color,
                        width = width,
                        borderHeight = height,
                        borderColor = color,
                        transparency = opacity
                    )
                )
            )
        )
    }

    private fun addInBounds(bounds: GeoPoint.Bounds): GeoPoint.Bounds {
        // The parameter is shadowed by a var because each point's addInBounds returns the enlarged
        // bounds.
        var bounds: GeoPoint.Bounds = bounds
        apiSegment.coordinates.forEach {
            bounds = it.addInBounds(bounds)
        }
        return bounds
    }

    private fun toOfgRoute(): OfgRouteFormat {
        return OfgRouteFormat(
            label,
            "1.0.0.2",
            getGuidePoints(),
        )
    }

    /**
     * Recursive: if the next part is an UNVISITED NaviSegment starting within 100 m of this
     * segment's end, its points are appended, and its own check chains further. For example, if A
     * ends 40 m from B's start, the route holds A's and B's points; at 150 m it holds A's only.
     */
    private fun getGuidePoints(): Array<OfgRouteFormat.GuidePoint>{
        var guidePoints = apiSegment.coordinates.map { OfgRouteFormat.GuidePoint(it, OFG_ROUTE_COLOR) }

        nextRoutePart?.run {
            if(routeState == RouteState.UNVISITED){

                (this as? NaviSegment)?.run {
                    // Inside run the receiver is the next segment, so the outer segment's
                    // apiSegment is passed as the previous one.
                    if(isNearBy(this@NaviSegment.apiSegment)){
                        guidePoints += getGuidePoints()
                    }
                }
            }
        }
        return guidePoints.toTypedArray()
    }

    private fun isNearBy(previousSegment: ApiSegment): Boolean {
        return previousSegment.coordinates.last().distanceToMeters(apiSegment.coordinates.first()) < MAX_DISTANCE_TO_MERGE_M
    }

    private fun writeOfgRouteAndGetPath(): String {
        // The route object goes to JSON, then UTF-8 bytes, then Base64, and is imported as
        // "<id>.ofg". The returned path is what loadComputedRoute receives.
        val param = Base64.getEncoder().encodeToString(Gson().toJson(toOfgRoute()).toByteArray(StandardCharsets.UTF_8))
        return Api.importFile(param, "$id.ofg", false)
    }

    /**
     * With (0, false) this yields {"startFromIndex": 0 , "showOnly": false}.
     */
    private fun getOfgRouteParams(startFromIndex: Int, showOnly: Boolean): String =
        "{\"startFromIndex\": $startFromIndex" +
                " , \"showOnly\": $showOnly" +
                "}"

    internal fun removeFromMap() {
        try {
            // Unloads by id, the same key used by loadGeoFile, so showOnMap replaces the previous
            // drawing instead of stacking a second one.
            ApiMaps.unloadGeoFile(id, 0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
    }

    /**
     * The default color follows the current routeState, so a plain call redraws the segment in its
     * state color.
     */
    internal fun showOnMap(color: String = routeState.getColor(), width: Int = SEGMENT_WIDTH, height: Int = 2, opacity: Int = SEGMENT_OPACITY) {
        removeFromMap()
        try {
            ApiMaps.loadGeoFile(id, Gson().toJson(toGeoJson(color, width, height,opacity)), 0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
    }

    private fun navigateToSegmentStart() {
        try {
            // Errors from stopping are only logged so that the new navigation is still attempted.
            ApiNavigation.stopNavigation(0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
        try {
            ApiNavigation.startNavigation(apiSegment.coordinates[0].toBrilabexWaypoint(), 0, false, 0)
        } catch (e: NavigationException) {
            e.printStackTrace()
        }
    }

    private fun startSegment() {
        try {
            ApiNavigation.stopNavigation(0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
        try {
            // Loads the merged route from its first guide point, with full navigation rather than
            // display only.
            ApiNavigation.loadComputedRoute(writeOfgRouteAndGetPath(), getOfgRouteParams(0, false), 0)
        } catch (e: LoadRouteException) {
            e.printStackTrace()
        }
    }
}
