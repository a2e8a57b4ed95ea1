/*
 * Drives navigation over a round: it turns the round's parts into navigation parts, tracks which
 * one is the current target, and reacts both to the navigation SDK callbacks and to state changes
 * reported by each part. Every state change passes through onRouteStateUpdate, which moves the
 * target, marks the following part as next and emits the visited percentage on a shared flow.
 * outlet() and addOutletClientToMap read viewModel, so setNavigationViewModel has to run before
 * them. Transient fields are lost on serialization and have to be set again afterwards.
 */
package com.velmenia.dev.appmobile.models.round

import android.content.Context
import com.google.gson.Gson
import com.brilabex.sdk.api.ApiItinerary
import com.brilabex.sdk.api.exception.GeneralException
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.data.dto.input.RoundInstructionDto
import com.velmenia.dev.appmobile.formats.routeRequest.RouteRequestInputFormat
import com.velmenia.dev.appmobile.formats.routeRequest.RouteRequestOutputFormat
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.container.NaviContainer
import com.velmenia.dev.appmobile.models.depot.ApiDepot
import com.velmenia.dev.appmobile.models.instructions.NaviInstruction
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState
import com.velmenia.dev.appmobile.models.listener.BrilabexNaviListener
import com.velmenia.dev.appmobile.models.outlet.ApiOutlet
import com.velmenia.dev.appmobile.models.outlet.NaviOutlet
import com.velmenia.dev.appmobile.models.place.NaviPlace
import com.velmenia.dev.appmobile.models.producingPlace.NaviProducingPlace
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NaviRoundWrapper(val round: ApiRound): Serializable,
    BrilabexNaviListener,
    NaviRoutePart.OnRouteStateUpdateListener{
    /**
     * The part currently navigated to; null for free navigation, for a round without parts, or
     * once no open part remains.
     */
    private var target: NaviRoutePart? = null
    @Transient
    var routeStateUpdateListener: NaviRoutePart.OnRouteStateUpdateListener? = null
    var routeParts: List<NaviRoutePart>
    var roundInstructions: Array<RoundInstructionDto>
    /**
     * Outlets taken from the view model's client flow; they are appended by addOutletClientToMap
     * and searched by id in outlet().
     */
    var outletsClient: Array<ApiOutlet>
    @Transient
    var viewModel: NavigationActivityViewModel? = null
    /**
     * Copied from the current client; decides whether finishing a route moves straight on to the
     * next part.
     */
    private var goToNextAutomatic = true
    @Transient
    private var percentFlow: MutableSharedFlow<Int>? = null
    @Transient
    private var routeUpdateListener : ((updateType: UpdateType, navioutlet: NaviRoutePart, index : Int?, indexToTarget: Int?) -> Unit)? = null
    @Transient
    private var outletClientJob: Job? = null

    init {
        goToNextAutomatic = true

        // Each part is linked to the one after it; the last one has no successor.
        routeParts = round.routeParts?.map { it.toNavi() }?.toMutableList() ?: mutableListOf()
        for ((i, routePart) in routeParts.withIndex()) {
            if (i < routeParts.size - 1) {
                routePart.setNextRoutePart(routeParts[i + 1])
            }
        }

        if (round !is ApiRoundNull && routeParts.isNotEmpty()) {
            target = routeParts[0]
        }

        // The outlet is appended after the linking and the target choice, so the last regular part
        // is not linked to it and it is never the first target.
        round.outlet?.let {
            routeParts = routeParts + it.toNavi()
        }

        roundInstructions = round.roundInstructions
        outletsClient = emptyArray()

        percentFlow = MutableSharedFlow()
    }

    val currentTargetRoutePart: NaviRoutePart
        get() = target ?: routeParts[routeParts.size - 1]

    val id: String?
        get() = round.id

    val label: String
        get() = round.label

    val depot: ApiDepot?
        get() = round.depot

    val outlet: ApiOutlet?
        get() = round.outlet

    // The flow is transient, so it is recreated after deserialization
    private fun mutablePercent(): MutableSharedFlow<Int>
    {
        if (percentFlow == null){
            percentFlow = MutableSharedFlow()
        }
        return percentFlow!!
    }
    val percent: SharedFlow<Int>
        get() {
            return mutablePercent().asSharedFlow()
        }

    enum class UpdateType {
        INSERT, MOVE, REMOVE;
    }

    fun setNavigationViewModel(navigationActivityViewModel: NavigationActivityViewModel) {
        viewModel = navigationActivityViewModel

        // The collection runs for as long as the client flow emits; a null client resets the flag
        // to true.
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        coroutineScope
            .launch {
                viewModel?.getCurrentClient()
                    ?.collect { client ->
                        goToNextAutomatic = client?.goToNextAutomatic ?: true
                    }
            }
        routeParts.forEach {
            it.setNavigationViewModel(navigationActivityViewModel)
        }
    }

    fun startListeningToRoutePartsUpdates() {
        routeParts.forEach { it.addStateUpdateListener(this) }
    }

    fun setRoutePartStateUpdateListener(routePartUpdateListener: NaviRoutePart.OnRouteStateUpdateListener?) {
        routeStateUpdateListener = routePartUpdateListener
    }

    fun setRouteUpdateListener(listener : (UpdateType, NaviRoutePart, Int?, Int?) -> Unit) {
        routeUpdateListener = listener
    }

    override fun onPoiWarning(routePartId: String, activity: NavigationActivity?) {
        // Parts are matched by id; an unknown id does nothing.
        val routePart = routeParts.find { it.id == routePartId }
        routePart?.let {
            it.onPoiWarning()
            activity?.showRoutePartInfo(it)
        }
    }

    override fun onOffRoute() {
    }

    override fun onRouteFinish(activity: NavigationActivity?) {
        // Without a target, nothing is shown or finished.
        activity?.showRoutePartInfo(target ?: return)
        target?.onRouteFinish(goToNextAutomatic)
    }

    fun onGoNextClick() {
        // Moves on regardless of the client's goToNextAutomatic setting.
        target?.onRouteFinish(true)
    }

    private fun findBestNextRoutePart(): NaviRoutePart? {
        val possibleNextRoutePart = routeParts.filter { it.routeState === RouteState.UNVISITED || it.routeState === RouteState.NEXT}
        try {
            val routeRequestInput =
                RouteRequestInputFormat(arrayOf(GeoPoint.currentPosition!!), possibleNextRoutePart.map { it.geoPoint }.toTypedArray())
            val routeRequestJson = Gson().toJson(routeRequestInput)
            val routeRequestOutputJson = ApiItinerary.calculateRoute(routeRequestJson, 0)
            val result = Gson().fromJson(routeRequestOutputJson, RouteRequestOutputFormat::class.java)
            // Pick the destination with the shortest duration
            val bestOutput = result.distanceMatrix.minByOrNull { it.duration }
            // destination is an index into the candidate list: for candidates A, B and C with
            // durations 300, 120 and 500, the entry with destination 1 wins and B is returned. An
            // empty matrix gives null.
            return possibleNextRoutePart[bestOutput?.destination ?: return null]
        } catch (ex: GeneralException) {
            ex.printStackTrace()
        }
        return null
    }

    override fun onRouteStateUpdate(routePart: NaviRoutePart) {
        // The outer listener hears every change before the target bookkeeping below.
        routeStateUpdateListener?.onRouteStateUpdate(routePart)

        when (routePart.routeState) {
            // When the current target closes or is reset, the target moves to the next open part
            // after it, and that part is told to become the target.
            RouteState.VISITED, RouteState.CANCELED, RouteState.UNVISITED -> {
                if (routePart === target) {
                    target = getNextTarget(routePart)
                    target?.target()
                }
            }
            RouteState.TARGET, RouteState.IN_PROGRESS -> {
                val previousTarget = target
                // A part that becomes the target on its own takes over, and the old target is
                // reset to unvisited.
                if (routePart !== previousTarget) {
                    target = routePart;
                    previousTarget?.unvisited()
                }
                // Clears any earlier NEXT marker, so at most one part is marked next after this
                // step.
                val nextPart = routeParts.find { it.routeState === RouteState.NEXT }
                nextPart?.unvisited()

                // The part after the target is marked next only once the target is in progress.
                if (routePart.routeState === RouteState.IN_PROGRESS) {
                    val next = getNextTarget(routePart);
                    next?.next()
                }
            }
            else -> {}
        }
        updateProgressRoundState(routeParts)
    }

    fun addToMap(context: Context?) {
        routeParts.forEach { it.addToMap(context) }
    }

    fun addInstructionsToMap(context: Context?){
        NaviInstruction.deletePoiCategory()
        roundInstructions.forEach { NaviInstruction(it).addToMap(context) }
    }

    fun addOutletClientToMap(context: Context?){
        viewModel?.let { model ->
            outletClientJob?.cancel()
            outletClientJob = CoroutineScope(Dispatchers.IO)
                .launch {
                    model.getClientOutlet().collect{ outlets->
                        outlets.forEach { outlet->

                            val x  = ApiOutlet(
                                    id = outlet.id,
                                    label = outlet.label!!,
                                    geoPoint = GeoPoint(
                                        outlet.lat,
                                        outlet.lon,
                                        outlet.address
                                    )
                                )
                                // Each emission appends its outlets without removing earlier ones,
                                // so an id emitted twice is stored twice and outlet() takes the
                                // first match.
                                outletsClient = outletsClient.plus(x)
                                NaviOutlet(x).addToMap(context)
                            }
                        }
                    }
        }
    }

    private fun getNextTarget(fromRoutePart: NaviRoutePart): NaviRoutePart? {
        var fromIndex = routeParts.indexOf(fromRoutePart)
        // Visits every other part once, wrapping past the end: starting from index 2 of 4 it
        // checks 3, then 0, then 1, and never the starting part itself.
        for (i in 1 until routeParts.size) {
            val part: NaviRoutePart = routeParts[(fromIndex + i) % routeParts.size]
            if (part.routeState === RouteState.UNVISITED || part.routeState === RouteState.NEXT) {
                return part
            }
        }
        return null
    }

    fun resume(): Unit? {
        return this.target?.target()
    }

    fun pause(): Unit? {
        return this.target?.pause()
    }

    fun outlet(outletSelectedId: String) {
        // Only rounds that have an outlet accept a client outlet, and only while an outlet is not
        // already the target.
        if(round.outlet!= null && target !is NaviOutlet){
            val outlet = outletsClient.find { it.id == outletSelectedId }
            val apiOutlet = outlet?.toNavi() as NaviOutlet
            apiOutlet.addStateUpdateListener(this)
            apiOutlet.setNavigationViewModel(viewModel!!)
            viewModel?.upsertLapOutlet(apiOutlet)

            var index: Int
            target?.let { tagetRoutePart ->
                // Insert before the current target unless it is already in progress
                val shouldChangeCurrentRoutePart = tagetRoutePart.routeState !== RouteState.IN_PROGRESS

                // If the target sits at index 2 in TARGET state, the outlet goes to 2, ahead of
                // it, and becomes the target; if the target is IN_PROGRESS, the outlet goes to 3
                // and the current part carries on.
                index = if (shouldChangeCurrentRoutePart) routeParts.indexOf(tagetRoutePart) else  routeParts.indexOf(tagetRoutePart) + 1
                routeParts = routeParts.toMutableList().apply { add(index, apiOutlet) }
                // Listeners get the insertion index so they can update their own lists; the last
                // argument is null for inserts.
                routeUpdateListener?.invoke(UpdateType.INSERT, apiOutlet, index, null)

                if (shouldChangeCurrentRoutePart) {
                    apiOutlet.target()
                }
            } ?: run {
                // Without a target, the outlet is appended at the end and targeted at once.
                index = routeParts.size
                routeParts = routeParts.toMutableList().apply {
                    add(index, apiOutlet)
                }
                routeUpdateListener?.invoke(UpdateType.INSERT, apiOutlet,index, null)
                apiOutlet.target()
            }

        }
    }

    val isFreeNav: Boolean
        get() = round is ApiRoundNull

    fun onScan(code: String?): NaviContainer? {
        var scannedContainer: NaviContainer? = null
        if (code != null) {
            // Every part is asked and the loop does not stop, so when several parts recognise the
            // code the last one in route order wins; a null code gives null.
            for (routePart in routeParts) {
                val container = routePart.onScan(code)
                if (container != null) {
                    scannedContainer = container
                }
            }
        }
        return scannedContainer
    }

    fun getProducingPlaceByContainerId(containerId: String?): NaviProducingPlace? {
        // Returns the first producing place, in route order, that holds the container.
        return producingPlaces.firstOrNull { it.hasContainer(containerId) }
    }

    /**
     * Rebuilt from the current place parts on each access, so parts inserted later are included.
     */
    private val producingPlaces: List<NaviProducingPlace>
        get() {
            val listPlaces = routeParts
                .filterIsInstance<NaviPlace>()
            val listProducingPlaces = mutableListOf<NaviProducingPlace>()
            listPlaces.forEach {listProducingPlaces.addAll(it.producingPlaces.toList())
            }
            return listProducingPlaces
        }

    fun getPlaceByProducingPlaceId(producingPlaceId: String): NaviPlace? {
         return routeParts.filterIsInstance<NaviPlace>()
             .firstOrNull { it.producingPlaces.any { place -> place.id == producingPlaceId } }
    }

    private fun updateProgressRoundState(listRoutePart : List<NaviRoutePart>): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            // Visited parts are counted when the coroutine runs: 3 of 8 visited emits 37, since
            // 37.5 is truncated. An empty list gives NaN, which toInt turns into 0.
            var stateSize = routeParts.count { it.routeState === RouteState.VISITED }
            mutablePercent().emit(
                    (stateSize.toDouble() / listRoutePart.size * 100).toInt()
                )
        }
    }
}
