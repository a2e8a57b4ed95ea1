/*
 * Holds an outlet as received from the API: its id, label and location, plus an address, type
 * label and colour derived from it, and no collect instruction. It converts itself into the
 * map-display and navigation wrappers, which both delegate back to it. One icon bitmap is shared
 * across all instances.
 */
package com.velmenia.dev.appmobile.models.outlet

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

class ApiOutlet(override val id: String, override val label: String, val geoPoint: GeoPoint) :
        ApiRoutePart, Serializable {

    override val address: String?
        get() = geoPoint.address

    override val typeColor: Int
        get() = Color.parseColor("#1B5EAE")

    override val collectInstruction: String?
        get() = null

    /**
     * Builds the icon only on the first call and caches it in the companion, so later calls ignore
     * the context argument.
     */
    override fun getImage(context: Context?): Bitmap? {
        if (image == null) {
            image = ImageUtil.vectorDrawableResToBitmap(context, R.drawable.ic_outlet, 0.7)
        }
        return image!!
    }

    override fun toMaps(): MapsRoutePart {
        return MapsOutlet(this)
    }

    override fun toNavi(): NaviRoutePart {
        return NaviOutlet(this)
    }

    override val typeLabel: String
        get() = "Exutoire"

    companion object {

        var image: Bitmap? = null
    }
}
