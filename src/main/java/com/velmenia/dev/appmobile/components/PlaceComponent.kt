/*
 * Builds one DefaultRoutePartComponent per producing place of a NaviPlace, each sharing the parent
 * layout and the place's address. It forwards onDestroy to every one of them so the list adapter
 * can tear them down together.
 */
package com.velmenia.dev.appmobile.components

import android.app.Activity
import android.widget.LinearLayout

import com.velmenia.dev.appmobile.adapters.NavigationRoutePartListAdapter
import com.velmenia.dev.appmobile.models.interfaces.routeParts.BaseRoutePart
import com.velmenia.dev.appmobile.models.place.NaviPlace

class PlaceComponent(
    var activity: Activity,
    parentView: LinearLayout,
    place: NaviPlace
) : NavigationRoutePartListAdapter.RoutePartComponent {

    /**
     * Keeps the order of producingPlaces, and an empty set gives an empty array. Each element is
     * cast to BaseRoutePart, which throws ClassCastException for any element that is not one.
     */
    var defaultArrayRoutePartComponent: Array<DefaultRoutePartComponent> =
        place.producingPlaces.toList().map { producingPlace ->
            DefaultRoutePartComponent(
                activity,
                parentView,
                producingPlace as BaseRoutePart,
                place.address
            )
        }.toTypedArray()

    override fun onDestroy() {
        defaultArrayRoutePartComponent.forEach { routePartComponent ->
            routePartComponent.onDestroy()
        }
    }
}
