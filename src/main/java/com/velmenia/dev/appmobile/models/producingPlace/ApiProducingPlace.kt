/*
 * Represents a producing place as received from the server, with its containers and contacts, and
 * summarises those containers into the single type label and colour shown for the route part. It
 * has no address or image of its own, and `toNavi` wraps it in a `NaviProducingPlace` that holds
 * collection state.
 */
package com.velmenia.dev.appmobile.models.producingPlace

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import com.velmenia.dev.appmobile.models.ApiContact
import com.velmenia.dev.appmobile.models.container.ApiContainer
import com.velmenia.dev.appmobile.models.interfaces.routeParts.BaseRoutePart
import com.velmenia.dev.appmobile.utils.ImageUtil

import java.io.Serializable

class ApiProducingPlace(
    override val id: String,
    override val label: String = "",
    val idTrackDechetCompanyInfo: String?,
    val collectInstruction: String?,
    val resourceLink: String?,
    val signatureCode: Int?,
    val containers: Array<ApiContainer>,
    val contacts: Array<ApiContact>?
) : Serializable, BaseRoutePart {

    /**
     * Builds a new list from the array on each read.
     */
    val listContainers: List<ApiContainer>
        get() = containers.toList()
    val containersCount: Int
        get() = containers.size
    override val address: String?
        get() = null

    override fun getImage(context: Context?): Bitmap {
        // Gives a 1-sized empty bitmap, since a producing place has no picture of its own.
        return ImageUtil.getEmptyBitmap(1)
    }

    override val typeLabel: String get() {
        var type: String? = null

        for (container in containers) {
            val label = container.typeLabel

            // Keeps the label while every container shares it; e.g. labels A, A give "A", and A, B
            // give "Multi Flux", which then stays because no later label equals it. No containers
            // gives "".
            type = if (type == null || type == label) label
            else "Multi Flux"
        }

        return type ?: ""
    }
    override val typeColor: Int get() {
        var color: Int? = null

        // Containers of differing colours fall back to black
        for (container in containers) {
            var tmpColor = container.typeColor

            // Colours red, red give red, and red, blue give black. A place with no containers also
            // gets black.
            color = if (color == null || color == tmpColor) tmpColor
            else Color.parseColor("#000000")
        }

        return color ?: Color.parseColor("#000000")
    }

    fun toNavi() = NaviProducingPlace(this)
}
