/*
 * Wraps an ApiPlace for turn-by-turn navigation, tracking its route state and collection state and
 * adding it to the navigation SDK's map as a point of interest. On construction it turns every
 * producing place into a navigation producing place and subscribes to each one. A collection
 * change in any of them is then re-sent to this place's own listeners, with the place as the
 * source. The view model passed to setNavigationViewModel goes down to the producing places and is
 * used to record visit dates and to show the next button.
 */
package com.velmenia.dev.appmobile.models.place

import android.content.Context
import android.graphics.Bitmap
import com.brilabex.sdk.api.Api
import com.brilabex.sdk.api.ApiMaps
import com.brilabex.sdk.api.ApiNavigation
import com.brilabex.sdk.api.ApiPoi
import com.brilabex.sdk.api.exception.GeneralException
import com.brilabex.sdk.api.exception.InvalidLocationException
import com.brilabex.sdk.api.model.Poi
import com.brilabex.sdk.api.model.PoiCategory
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.models.container.NaviContainer
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState
import com.velmenia.dev.appmobile.models.producingPlace.NaviProducingPlace
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.ImageUtil
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel

class NaviPlace(private val apiPlace: ApiPlace): NaviRoutePart, Collectable, Collectable.OnCollectUpdateListener {
    override val id get() = apiPlace.id
    override val label get() = apiPlace.label
    override val address get() = apiPlace.address
    override val typeLabel get() = apiPlace.typeLabel
    override val typeColor get() = apiPlace.typeColor
    override val collectInstruction get() = apiPlace.collectInstruction
    /**
     * Listeners are copied before the loop, so a listener that adds or removes listeners inside
     * its callback does not disturb the iteration.
     */
    override var routeState = RouteState.UNVISITED
        set(value) {
            field = value
            (routeStateListeners ?: emptyList<NaviRoutePart.OnRouteStateUpdateListener>()).toList().forEach { it.onRouteStateUpdate(this) }
        }
    override val geoPoint get() = apiPlace.geoPoint
    @Transient
    override var routeStateListeners: ArrayList<NaviRoutePart.OnRouteStateUpdateListener>? = arrayListOf()
        get() {
            if(field == null) field = arrayListOf()
            return field
        }
    override var isCollected: Boolean
        get() = producingPlaces.any { it.isCollected }
        set(value) {
            producingPlaces.forEach { it.isCollected = value }
            collectListeners?.forEach { it.onCollectUpdate(this) }
        }
    @Transient
    override var collectListeners: ArrayList<Collectable.OnCollectUpdateListener>? = arrayListOf()
        get(){
            // When the list has to be recreated, this place also subscribes again to each
            // producing place so their updates keep reaching it.
            if(field == null) {
                field = arrayListOf()
                producingPlaces.forEach { it.addCollectUpdateListener(this) }
            }
            return field
        }
    override fun getImage(context: Context?): Bitmap {
        return apiPlace.getImage(context)
    }
    @Transient
    private var navigationActivityViewModel: NavigationActivityViewModel? = null
    override fun setNavigationViewModel(navigationActivityViewModel: NavigationActivityViewModel?) {
        this.navigationActivityViewModel = navigationActivityViewModel
        producingPlaces.forEach { it.setNavigationActivityViewModel(navigationActivityViewModel) }
    }
    private fun setVisitedDateNow(){
        // Without a view model nothing is recorded; otherwise the ids of all producing places get
        // the current date.
        navigationActivityViewModel?.let { vm ->
            vm.updatePlaceVisitedDate(producingPlaces.map { it.id }, DateUtil.now())
        }
    }
    val producingPlaces: Array<NaviProducingPlace> = apiPlace.producingPlaces.map { it.toNavi().apply { addCollectUpdateListener(this@NaviPlace) } }.toTypedArray()
    override fun addToMap(context: Context?) {
        // The POI category is created once per process through the companion flag. Any existing
        // category with the same name is deleted first so it is registered afresh.
        if(!isBrilabexPoiCategoryAdded) {
            deletePoiCategory()
            addPoiCategory(context)
            isBrilabexPoiCategoryAdded = true
        }
        try {
            // The place id becomes the POI name and a missing address becomes an empty string. An
            // invalid location is only logged, which leaves the place off the map.
            val poi = Poi(apiPlace.geoPoint.toBrilabexPosition(),
                brilabexPoiCategoryName,
                id,
                address.orEmpty(),
                false
            )
            ApiPoi.addPoi(poi, 0)
        } catch (e: InvalidLocationException) {
            e.printStackTrace()
        }
    }

    override fun zoomTo() {
        try {
            ApiMaps.showCoordinatesOnMap(apiPlace.geoPoint.toBrilabexPosition(), 1000, 0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
    }

    override fun onPoiWarning() {
        setVisitedDateNow()
    }
    override fun onRouteFinish(next: Boolean) {
        // The visit time is recorded in every case, but the place is marked visited only when next
        // is true.
        setVisitedDateNow()
        navigationActivityViewModel?.let { vm ->
            vm.nextButtonVisible(next)
        }
        if(next) routeState = RouteState.VISITED
    }

    override fun unvisited() {
        routeState = RouteState.UNVISITED
    }

    override fun target() {
        // Any running navigation is stopped first, and a failure there is logged without
        // preventing the new start.
        try { ApiNavigation.stopNavigation(0) } catch (e: GeneralException) { e.printStackTrace() }
        try {
            ApiNavigation.startNavigation(apiPlace.geoPoint.toBrilabexWaypoint(), 0, false, 0)
            // Reached only if navigation started, so a failed start leaves the state unchanged.
            routeState = RouteState.TARGET
        } catch (e: GeneralException) { e.printStackTrace() }
    }

    override fun pause() {
        try {
            ApiNavigation.stopNavigation(0)
            routeState = RouteState.PAUSE
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
    }

    override fun visited() {
        setVisitedDateNow()
        routeState = RouteState.VISITED
    }

    override fun cancel() {
        routeState = RouteState.CANCELED
    }

    override fun onScan(code: String): NaviContainer? {
        var result: NaviContainer? = null
        // Every producing place is asked. When several match the code, the container from the last
        // match is returned.
        producingPlaces.forEach { result = it.onScan(code) ?: result }
        return result
    }

    companion object {
        private var isBrilabexPoiCategoryAdded = false
        const val brilabexPoiCategoryName = "PLACE"
        private fun addPoiCategory(context: Context?){
            try {
                ApiPoi.addPoiCategory(brilabexPoiCategoryName,
                    Api.importFile(ImageUtil.vectorDrawableToBase64(context, R.drawable.ic_container, 3.0), "Res/icons/ic_place.png", false),
                    "FR", 0)
                ApiPoi.setPoiWarning(PoiCategory(50, false, brilabexPoiCategoryName, "beep.ogg"), 0)
            } catch (e: GeneralException) {
                e.printStackTrace()
            }
        }
        fun deletePoiCategory(){
            try {
                ApiPoi.deletePoiCategory(brilabexPoiCategoryName, "FR", 0)
            } catch (e: GeneralException) {
                e.printStackTrace()
            }
        }
    }
    override fun setCollected(default: Double?) {
        // Each producing place receives the same default value, and then listeners are told once,
        // with this place as the source.
        producingPlaces.forEach { it.setCollected(default) }
        collectListeners?.forEach { it.onCollectUpdate(this) }
    }

    override fun onCollectUpdate(collectable: Collectable) {
        // Re-sends a producing place's update as an update of this whole place.
        collectListeners?.forEach { it.onCollectUpdate(this) }
    }
}
