/*
 * Represents one stop on a route that groups one or more producing places at a single geo point.
 * Its label, collect instruction, type label and colour are derived from the producing places each
 * time they are read. It converts itself into a map-display wrapper or a navigation wrapper, and
 * both read their values back from it. The marker bitmap is cached in a companion field shared by
 * every instance.
 */
package com.velmenia.dev.appmobile.models.place

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ApiRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.producingPlace.ApiProducingPlace
import com.velmenia.dev.appmobile.utils.ImageUtil
import java.io.Serializable

class ApiPlace(override val id: String, val geoPoint: GeoPoint, val producingPlaces: Array<ApiProducingPlace>): ApiRoutePart, Serializable {
    /**
     * Producing places with an empty label are skipped, so labels "A", "" and "B" give "A, B".
     */
    override val label get() = producingPlaces.filter { it.label.isNotEmpty() }.joinToString(", ") { it.label }
    override val address get() = geoPoint.address
    override val collectInstruction: String? get() {
        return producingPlaces.mapNotNull { it.collectInstruction }.run {
            // Returns null rather than an empty string when no producing place has an instruction,
            // and joins instructions with a bare comma.
            return if(isNotEmpty()) this.joinToString(",")
            else null
        }
    }
    override val typeLabel: String get() {
        // Keeps the shared type label while every producing place agrees: labels A, A give A,
        // while A, B give "Multi Flux". An empty array leaves the fold at null, which also falls
        // back to "Multi Flux".
        return producingPlaces.fold(null as String?) { acc, producingPlace ->
            val newTypeLabel = producingPlace.typeLabel
            if(acc == null || acc == newTypeLabel) newTypeLabel
            else "Multi Flux"
        } ?: "Multi Flux"
    }
    override val typeColor: Int get() {
        // Follows the same rule as typeLabel: one shared colour is kept, otherwise black,
        // including when there are no producing places.
        return producingPlaces.fold(null as Int?) { acc, producingPlace ->
            val newTypeColor = producingPlace.typeColor
            if(acc == null || acc == newTypeColor) newTypeColor
            else Color.parseColor("#000000")
        } ?: Color.parseColor("#000000")
        }
    fun getContainersCount() = producingPlaces.sumBy { it.containersCount }
    fun getContainers() = producingPlaces.flatMap { it.listContainers }
    override fun toMaps(): MapsRoutePart = MapsPlace(this)
    override fun toNavi(): NaviRoutePart = NaviPlace(this)
    companion object {
        var image: Bitmap? = null
    }
    override fun getImage(context: Context?): Bitmap {
        // The first call builds the bitmap from the container drawable at scale 0.7 and stores it,
        // and later calls return that bitmap whatever context they pass.
        return image ?: ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_container, 0.7).also { image = it }
    }
}
