/*
 * Holds one event stop of a route as the API returns it, and is serializable along with its nested
 * contact and bulky-category types. Display values are computed each time they are read: the
 * address comes from geoPoint, and the type label and image come from the event definition found
 * by idEventDefinition. toMaps and toNavi wrap this same instance for the map and navigation
 * views.
 */
package com.velmenia.dev.appmobile.models.event

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import androidx.appcompat.content.res.AppCompatResources

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ApiRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.utils.EventDefinitionUtil
import com.velmenia.dev.appmobile.utils.ImageUtil

import java.io.Serializable

class ApiEvent(
    override val id: String,
    override val label: String = "",
    val idEventDefinition: String,
    val description: String?,
    val geoPoint: GeoPoint,
    val contact: Contact?,
    val bulkyCategories: Array<BulkyCategory>?,
    val estimatedVolume: Double?,
) : ApiRoutePart, Serializable {

    override val address
        get() = geoPoint.address

    override val typeLabel: String
        get() {
            // An unknown idEventDefinition gives an empty label instead of null.
            val eventDefinition = EventDefinitionUtil.getEventDefinition(idEventDefinition)
            return eventDefinition?.label ?: ""
        }

    override val typeColor
        get() = Color.parseColor("#D14343")

    override val collectInstruction
        get() = description

    override fun toMaps(): MapsRoutePart = MapsEvent(this)

    override fun toNavi(): NaviRoutePart = NaviEvent(this)

    override fun getImage(context: Context?): Bitmap {
        // The definition's image at size 40 is used when it exists. Only when that lookup gives
        // null does the code build the error icon, which needs a non-null context.
        EventDefinitionUtil.getEventDefinition(idEventDefinition)?.getImage(40)?.let {
            return it
        }
        // Fallback icon when the event definition has no image
        val bitmap = ImageUtil.vectorDrawableToBitmap(
            AppCompatResources.getDrawable(
                context!!,
                R.drawable.ic_error
            )!!,
            1.0
        )
        return bitmap
    }

    class Contact(
        val id: String,
        var firstname: String?,
        var lastname: String?,
        var address: String?,
        var phone: String
    ) : Serializable {

        /**
         * This is empty whenever firstname is null, even if lastname is set. A null lastname
         * leaves a trailing space, as in "Ann ".
         */
        val fullName: String
            get() = if (firstname != null) "$firstname ${lastname ?: ""}" else ""
    }

    class BulkyCategory(
        val label: String,
        val entityNumber: Number,
    ) : Serializable

}
