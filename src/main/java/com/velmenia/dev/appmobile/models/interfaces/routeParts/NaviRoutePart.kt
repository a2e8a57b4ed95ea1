/*
 * Serializable route part used during navigation, holding a routeState and a list of state
 * listeners; several hooks, such as onScan, next and onPoiWarning, default to doing nothing or
 * returning null.
 */
package com.velmenia.dev.appmobile.models.interfaces.routeParts

import android.content.Context
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.container.NaviContainer
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel
import java.io.Serializable

interface NaviRoutePart : Serializable, BaseRoutePart {
    val geoPoint: GeoPoint

    fun unvisited()
    fun target()
    fun visited()
    fun cancel()

    fun setNavigationViewModel(viewModel: NavigationActivityViewModel?){}

    fun onScan(code:String): NaviContainer?{
        return null
    }
    fun onRouteFinish(shouldGoNext: Boolean)

    fun onPoiWarning(){}

    fun next(){}

    fun pause()

    var routeState: RouteState



    fun setNextRoutePart(naviRoutePart: NaviRoutePart){}

    /**
     * Keeps at most one listener per runtime class: a listener of the same class is replaced
     * rather than joined, and with a null list nothing is stored.
     */
    fun addStateUpdateListener(listenerToAdd: OnRouteStateUpdateListener ) {
        //Prevent duplicate with same class
        val collectUpdateListenerToRemove = routeStateListeners?.find { it::class==listenerToAdd::class }
        if(collectUpdateListenerToRemove!=null) routeStateListeners?.remove(collectUpdateListenerToRemove)

        routeStateListeners?.add(listenerToAdd)
    }

    /**
     * Returns null when there is no listener list, else whether the listener was found and
     * removed.
     */
    fun removeStateUpdateListener(listener: OnRouteStateUpdateListener):Boolean? {
        return routeStateListeners?.remove(listener)
    }

    val routeStateListeners: ArrayList<OnRouteStateUpdateListener>?


    fun addToMap(context: Context?)

    fun zoomTo()

    val collectInstruction: String?

    interface OnRouteStateUpdateListener {
        fun onRouteStateUpdate(routePart: NaviRoutePart)
    }
}
