/*
 * Registers a depot with the Brilabex navigation SDK as a point of interest, guides the driver to
 * it and tracks its visit state for listeners. Identity and look come from the wrapped ApiDepot.
 * The first addToMap call registers a POI category shared by all depots, and every call adds one
 * POI. Each routeState change notifies the listeners.
 */
package com.velmenia.dev.appmobile.models.depot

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
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState
import com.velmenia.dev.appmobile.utils.ImageUtil
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel

class NaviDepot(val apiDepot: ApiDepot)  : NaviRoutePart {

    companion object {
        /**
         * Shared by all instances, so the category is set up at most once per process;
         * deletePoiCategory does not reset it.
         */
        private var isBrilabexPoiCategoryAdded = false

        const val brilabexPoiCategoryName = "DEPOT"


        private fun addPoiCategory(context: Context?) {
            try {
                // The depot icon is rendered at full scale, imported as a file and registered as
                // the category, then a warning with the beep sound is set. Errors are only
                // printed, and addToMap still marks the category as added.
                ApiPoi.addPoiCategory(brilabexPoiCategoryName, Api.importFile(ImageUtil.vectorDrawableToBase64(context, R.drawable.ic_depot,1.0), "Res/icons/ic_depot.png", false), "FR", 0)
                ApiPoi.setPoiWarning(PoiCategory(50, false, brilabexPoiCategoryName, "beep.ogg"), 0)
            } catch (e: GeneralException) {
                e.printStackTrace()
            }
        }

        fun deletePoiCategory() {
            try{
                ApiPoi.deletePoiCategory(brilabexPoiCategoryName, "FR", 0)
            } catch (e: GeneralException) {
                e.printStackTrace()
            }
        }
    }

    override val id: String get() = apiDepot.id

    override val label: String get() = apiDepot.label

    override val address: String? get() = apiDepot.address

    override val collectInstruction: String? get() = null

    override val typeLabel: String get() = apiDepot.typeLabel

    override val typeColor: Int get() = apiDepot.typeColor

    override val geoPoint: GeoPoint get() = apiDepot.geoPoint

    override fun getImage(context: Context?): Bitmap = apiDepot.getImage(context)

    @Transient
    override var routeStateListeners: ArrayList<NaviRoutePart.OnRouteStateUpdateListener>? = arrayListOf()
        get() {
            // Transient field is null after deserialization
            if (field == null) {
                field = arrayListOf()
            }
            return field
        }
    override var routeState: RouteState = RouteState.UNVISITED
        set(value) {
            field = value
            // Listeners are called on a copy of the list, so one that removes itself during the
            // callback does not break iteration.
            ArrayList(routeStateListeners ?: emptyList()).forEach{ it.onRouteStateUpdate(this) }
        }

    override fun addToMap(context: Context?) {
        // Deleting first clears any existing category of the same name before it is added again.
        if(!isBrilabexPoiCategoryAdded){
            deletePoiCategory()
            addPoiCategory(context)
            isBrilabexPoiCategoryAdded = true
        }

        try {
            // The POI is named by the depot id and described by its address, or by an empty text
            // when there is no address.
            val poi = Poi(apiDepot.geoPoint.toBrilabexPosition(), brilabexPoiCategoryName, id, address ?: "" , false)
            ApiPoi.addPoi(poi, 0)
        } catch (e: InvalidLocationException) {
            e.printStackTrace()
        }
    }

    override fun zoomTo() {
        try {
            ApiMaps.showCoordinatesOnMap(apiDepot.geoPoint.toBrilabexPosition(), 1000, 0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
    }

    /**
     * The next button is shown only when shouldGoNext is true, and only then does the depot become
     * VISITED. If no view model is set, only the state change happens.
     */
    override fun onRouteFinish(shouldGoNext: Boolean) {
        navigationActivityViewModel?.nextButtonVisible(shouldGoNext)
        if(shouldGoNext){
            routeState = RouteState.VISITED
        }
    }

    override fun setNavigationViewModel(viewModel: NavigationActivityViewModel?) {
    }

    override fun unvisited() {
        routeState = RouteState.UNVISITED
    }

    override fun target() {
        try {
            // Any running guidance is stopped first, and a failure there is ignored so the new
            // route still starts. The state becomes TARGET only if the start succeeds.
            ApiNavigation.stopNavigation(0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
        try {
            ApiNavigation.startNavigation(apiDepot.geoPoint.toBrilabexWaypoint(), 0, false, 0)
            routeState = RouteState.TARGET
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
    }

    override fun pause() {
        try {
            // PAUSE is set only when stopping succeeds; on error the state is left as it was.
            ApiNavigation.stopNavigation(0)
            routeState = RouteState.PAUSE
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
    }

    override fun visited() {
        routeState = RouteState.VISITED
    }

    override fun cancel() {
        routeState = RouteState.CANCELED
    }

    @Transient
    private var navigationActivityViewModel: NavigationActivityViewModel? = null
}
