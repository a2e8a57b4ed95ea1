/*
 * Models a depot stop on a route: it exposes an id, a label and a position, takes its address from
 * the geo point and has no collect instruction. It turns into map and navigation forms, and each
 * of those wraps this same object.
 */
package com.velmenia.dev.appmobile.models.depot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ApiRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.utils.ImageUtil
import java.io.Serializable

class ApiDepot(override val id: String, override val label: String, val geoPoint: GeoPoint) : ApiRoutePart, Serializable {

    override val address: String? get() = geoPoint.address

    override val collectInstruction: String? get() = null

    override val typeLabel: String get() = "Dépot"

    override val typeColor: Int get() = Color.parseColor("#1B5EAE")

    override fun getImage(context: Context?): Bitmap {
        // The bitmap is built once and kept in the companion, so every depot shares it and the
        // context of later calls is ignored.
        if(image == null) {
            image = ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_depot, 0.7)
        }
        return image!!
    }

    override fun toMaps(): MapsRoutePart = MapsDepot(this)

    override fun toNavi(): NaviRoutePart = NaviDepot(this)

    companion object{
        var image: Bitmap? = null
    }
}
