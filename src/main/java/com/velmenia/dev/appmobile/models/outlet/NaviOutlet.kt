/*
 * Drives one outlet during a navigation tour by registering it as a POI on the navigation SDK map,
 * starting and stopping guidance toward it, and tracking its route state for registered listeners.
 * target and pause change state only when the SDK call does not throw. Visit times go to an
 * optional NavigationActivityViewModel, keyed by a per-instance UUID. The outlet also carries
 * collected data: comment, photo, signature, ticket number and tonnage. The POI category is shared
 * by all instances through the companion.
 */
package com.velmenia.dev.appmobile.models.outlet

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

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
import com.velmenia.dev.appmobile.models.interfaces.attachables.SinglePictureAttachable
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.ImageUtil
import com.velmenia.dev.appmobile.utils.StringUtil
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel

import java.io.File
import java.io.IOException
import java.util.ArrayList

class NaviOutlet(val apiOutlet: ApiOutlet) : NaviRoutePart, SinglePictureAttachable {

    override val id: String
        get() = apiOutlet.id
    override val label: String
        get() = apiOutlet.label
    override val address: String?
        get() = apiOutlet.address

    override val typeLabel: String
        get() = apiOutlet.typeLabel

    override val typeColor: Int
        get() = apiOutlet.typeColor

    override val geoPoint: GeoPoint
        get() = apiOutlet.geoPoint

    // Transient, so recreated on first access after deserialization
    @Transient
    override var routeStateListeners: ArrayList<NaviRoutePart.OnRouteStateUpdateListener>? = ArrayList()
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }

    /**
     * Every assignment notifies listeners, even when the value is unchanged. The loop iterates
     * over a copy, so a listener may add or remove listeners during the callback without a
     * ConcurrentModificationException.
     */
    override var routeState: RouteState = RouteState.UNVISITED
        set(value) {
            field = value
            for (listener in ArrayList(routeStateListeners ?: emptyList()))
                listener.onRouteStateUpdate(this)
        }
    override val collectInstruction: String?
        get() = null
    private var comment: String? = null
    private var picture: File? = null
    var pictureAbsolutePath: String? = null
    private var signature: File? = null
    var signatureAbsolutePath: String? = null
    var ticketNum: String? = null
    var tonnage: Double? = null
    /**
     * Names use the current time down to the second: photo_tour_, then day, month and year, then
     * hours, minutes and seconds tagged h, m and s. Two calls within the same second give the same
     * name.
     */
    override fun getPictureFilename(): String =
        arrayOf("photo", "tour", DateUtil.format(DateUtil.now(), "ddMMyyyy_HH'h'mm'm'ss's'")).joinToString("_") + ".jpg"
    override fun getSignatureFilename(): String =
        arrayOf("signature", "tour", DateUtil.format(DateUtil.now(), "ddMMyyyy_HH'h'mm'm'ss's'")).joinToString("_") + ".jpg"

    /**
     * Not serialized, so after deserialization it is null until setNavigationViewModel is called
     * again. Until then, visit dates are not recorded.
     */
    @Transient
    private var navigationViewModel: NavigationActivityViewModel? = null

    /**
     * Generated once per instance and used as the key when reporting visit dates to the view
     * model.
     */
    val idLapOutlet = StringUtil.createUUID()

    override fun getImage(context: Context?): Bitmap? {
        return apiOutlet.getImage(context)
    }

    /**
     * The first call in the process deletes any existing outlet category and re-creates it with
     * its icon and warning. Every call then tries to add a POI for this outlet; an invalid
     * position is only logged and the POI is skipped.
     */
    override fun addToMap(context: Context?) {
        if (!isBrilabexPoiCategoryAdded) {
            deletePoiCategory()
            addPoiCategory(context)
            isBrilabexPoiCategoryAdded = true
        }
        try {
            val poi = Poi(geoPoint.toBrilabexPosition(), brilabexPoiCategoryName, id, if (address == null) "" else address!!, false)
            ApiPoi.addPoi(poi, 0)
        } catch (e: InvalidLocationException) {
            e.printStackTrace()
        }

    }

    override fun zoomTo() {
        try {
            ApiMaps.showCoordinatesOnMap(geoPoint.toBrilabexPosition(), 1000, 0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }

    }

    /**
     * The visit date is recorded whatever the flag. The outlet becomes VISITED only when
     * shouldGoNext is true; otherwise it keeps its current state.
     */
    override fun onRouteFinish(shouldGoNext: Boolean) {
        setVisitedDateNow()
        if (navigationViewModel != null) {
            navigationViewModel!!.nextButtonVisible(shouldGoNext)
        }
        if (shouldGoNext)
            routeState = RouteState.VISITED
    }

    override fun unvisited() {
        routeState = RouteState.UNVISITED
    }

    /**
     * Stopping runs in its own try, so a failed stop still lets the new navigation start. TARGET
     * is set only if starting succeeds.
     */
    override fun target() {
        try {
            ApiNavigation.stopNavigation(0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }

        try {
            ApiNavigation.startNavigation(geoPoint.toBrilabexWaypoint(), 0, false, 0)
            routeState = RouteState.TARGET
        } catch (e: GeneralException) {
            e.printStackTrace()
        }

    }

    /**
     * If stopping throws, the state stays unchanged.
     */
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

    override fun setNavigationViewModel(viewModel: NavigationActivityViewModel?) {
        this.navigationViewModel = viewModel
    }

    private fun setVisitedDateNow() {
        if (navigationViewModel != null) {
            navigationViewModel!!.updateOutletVisitedDate(idLapOutlet, DateUtil.now())
        }
    }

    override fun cancel() {
        routeState = RouteState.CANCELED
    }

    override fun setComment(comment: String) {
        this.comment = comment
    }

    override fun getComment(): String? {
        return comment
    }

    override fun setPicture(picture: File) {
        this.picture = picture
        this.pictureAbsolutePath = picture.absolutePath
    }

    /**
     * Returns null when no picture was set or when loading fails with an IOException. The bitmap
     * is read through a FileProvider URI built from the stored absolute path.
     */
    override fun getPicture(context: Context): Bitmap? {
        return if (picture == null)
            null
        else
            try {
                MediaStore.Images.Media.getBitmap(context.contentResolver, FileUtil.getFileProviderUri(context, File(pictureAbsolutePath!!)))
            } catch (ignored: IOException) {
                null
            }

    }

    override fun setSignature(signature: File) {
        this.signature = signature
        this.signatureAbsolutePath = signature.absolutePath
    }

    /**
     * Follows the same loading rules as getPicture, using the signature path.
     */
    override fun getSignature(context: Context): Bitmap? {
        return if (signature == null)
            null
        else
            try {
                MediaStore.Images.Media.getBitmap(context.contentResolver, FileUtil.getFileProviderUri(context, File(signatureAbsolutePath!!)))
            } catch (ignored: IOException) {
                null
            }

    }

    fun setTonnage(tonnage: Double) {
        this.tonnage = tonnage
    }

    companion object {

        const val brilabexPoiCategoryName = "OUTLET"
        /**
         * Shared by all instances and never reset here, so the category setup in addToMap runs
         * once per process.
         */
        private var isBrilabexPoiCategoryAdded = false

        /**
         * Registers the category with the outlet icon, imported as a file under the SDK resource
         * path, and a POI warning that plays beep.ogg. Any GeneralException skips the remaining
         * steps and is only logged.
         */
        private fun addPoiCategory(context: Context?) {
            try {
                ApiPoi.addPoiCategory(brilabexPoiCategoryName,
                        Api.importFile(ImageUtil.vectorDrawableToBase64(context, R.drawable.ic_outlet, 1.0),
                                "Res/icons/ic_outlet.png", false), "FR", 0)
                ApiPoi.setPoiWarning(PoiCategory(50, false, brilabexPoiCategoryName, "beep.ogg"), 0)
            } catch (e: GeneralException) {
                e.printStackTrace()
            }

        }

        /**
         * Does not clear isBrilabexPoiCategoryAdded, so after a call from outside, later addToMap
         * calls will not recreate the category.
         */
        fun deletePoiCategory() {
            try {
                ApiPoi.deletePoiCategory(brilabexPoiCategoryName, "FR", 0)
            } catch (e: GeneralException) {
                e.printStackTrace()
            }

        }
    }
}
