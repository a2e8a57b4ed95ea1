/*
 * NaviEvent wraps an ApiEvent as one stop on a navigation route: it exposes the event's data,
 * places it on the SDK map as a user POI, starts or stops SDK navigation toward it, and tracks its
 * route state, collection, photo, signature, comment and emitted events. The companion keeps a
 * static flag so POI categories for every event definition are registered only on the first
 * addToMap call. Changes to route state and collection are pushed to registered listeners. Visits
 * and collection are also reported to the view model given through setNavigationViewModel; each of
 * those calls is skipped while no view model is set.
 */
package com.velmenia.dev.appmobile.models.event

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
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.models.ApiEventDefinition
import com.velmenia.dev.appmobile.models.EmittedEvent
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.models.interfaces.EventEmitter
import com.velmenia.dev.appmobile.models.interfaces.attachables.SinglePictureAttachable
import com.velmenia.dev.appmobile.models.interfaces.routeParts.NaviRoutePart
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.EventDefinitionUtil
import com.velmenia.dev.appmobile.utils.ExtArrayList
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.ImageUtil
import com.velmenia.dev.appmobile.utils.StringUtil
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel
import java.io.File
import java.io.IOException
import java.util.ArrayList

class NaviEvent(private val apiEvent: ApiEvent) : NaviRoutePart, Collectable,
    SinglePictureAttachable, EventEmitter {
    companion object {
        /**
         * Category names are this prefix plus a definition id, so definition id "12" gives
         * "EVENT_12"; addToMap uses the same function, so POIs land in the categories registered
         * here.
         */
        private const val brilabexPoiCategoryPrefix = "EVENT_"

        @JvmStatic
        fun getBrilabexPoiCategoryName(eventDefinitionId: String) =
            brilabexPoiCategoryPrefix + eventDefinitionId

        /**
         * Shared by all instances and set after addPoiCategories returns even if it failed
         * partway, because that method catches its own exceptions.
         */
        private var isBrilabexPoiCategoriesAdded: Boolean = false

        /**
         * The try wraps the whole loop, so a GeneralException from any SDK call stops registration
         * of the remaining definitions. A definition without a 40-size image gets the ic_error
         * vector as its icon instead.
         */
        private fun addPoiCategories(context: Context) {
            try {
                for (eventDefinition in EventDefinitionUtil.getEventDefinitions()) {
                    val image = eventDefinition.getImage(40)

                    // The icon is imported under a path built from the definition id, so each
                    // definition gets its own icon file.
                    val icon = Api.importFile(
                        if (image != null) ImageUtil.bitmapToBase64(image)
                        else ImageUtil.vectorDrawableToBase64(context, R.drawable.ic_error, 2.0),
                        "Res/icons/ic_event_${
                            eventDefinition.id
                        }.png", false
                    )

                    ApiPoi.addPoiCategory(
                        getBrilabexPoiCategoryName(eventDefinition.id),
                        icon,
                        "FR",
                        0
                    )

                    // Attaches a warning with the "beep.ogg" sound to this category, using the
                    // same category name that was just added.
                    ApiPoi.setPoiWarning(
                        PoiCategory(
                            50,
                            false,
                            getBrilabexPoiCategoryName(eventDefinition.id),
                            "beep.ogg"
                        ),
                        0
                    )

                    ApiPoi.makeUserPoiVisible(
                        255,
                        getBrilabexPoiCategoryName(eventDefinition.id),
                        true,
                        0
                    )
                }
            } catch (exception: GeneralException) {
                exception.printStackTrace()
            }
        }

        /**
         * Removes the category for every definition; as in addPoiCategories, one failure ends the
         * loop. addToMap calls this before adding, so categories with the same names are cleared
         * before being registered again.
         */
        fun deletePoiCategories() {
            try {
                for (eventDefinition in EventDefinitionUtil.getEventDefinitions()) {
                    ApiPoi.deletePoiCategory(
                        getBrilabexPoiCategoryName(eventDefinition.id),
                        "FR",
                        0
                    )
                }
            } catch (exception: GeneralException) {
                exception.printStackTrace()
            }
        }
    }

    override val id: String
        get() = this.apiEvent.id
    override val label: String
        get() = this.apiEvent.label
    override val address: String?
        get() = this.apiEvent.address
    override val typeLabel: String
        get() = this.apiEvent.typeLabel
    override val typeColor: Int
        get() = this.apiEvent.typeColor
    val contact: ApiEvent.Contact?
        get() = this.apiEvent.contact
    val estimatedVolume: Double?
        get() = this.apiEvent.estimatedVolume
    override val collectInstruction: String?
        get() = this.apiEvent.collectInstruction
    override val geoPoint: GeoPoint
        get() = this.apiEvent.geoPoint

    /**
     * Listeners are notified on every assignment, even when the state does not change. The list is
     * copied first so a listener can unregister itself during the callback.
     */
    override var routeState: RouteState = RouteState.UNVISITED
        set(value) {
            field = value

            for (listener in ArrayList(routeStateListeners ?: emptyList())) {
                listener.onRouteStateUpdate(this)
            }
        }

    /**
     * A null list is treated as empty by the routeState setter.
     */
    override var routeStateListeners: ArrayList<NaviRoutePart.OnRouteStateUpdateListener>? =
        ArrayList()

    /**
     * Collected means collectedVolume is non-null. Setting true on an uncollected event starts the
     * volume at 0.0, and setting false clears it. Assigning the current state changes nothing and
     * notifies no listener.
     */
    override var isCollected: Boolean
    get() = collectedVolume != null
    set(value) {
        if (value && !isCollected) {
            collectedVolume = 0.0

            collectListeners?.let { listeners ->
                for (listener in listeners) {
                    listener.onCollectUpdate(this)
                }
            }
        } else if (!value && isCollected) {
            collectedVolume = null

            collectListeners?.let { listeners ->
                for (listener in listeners) {
                    listener.onCollectUpdate(this)
                }
            }
        }

        // Runs on every assignment, including ones that did not change the state.
        navigationActivityViewModel?.updateEventCollected(apiEvent.id, collectedVolume, value)
    }

    override fun setCollected(value: Double?) {
    }

    private var collectedVolume: Double? = null

    fun getCollectedVolume(): Double? = collectedVolume

    /**
     * A non-null value also makes isCollected true. Unlike the isCollected setter, this notifies
     * listeners but does not report to the view model.
     */
    fun setCollectedVolume(value: Double?) {
        this.collectedVolume = value

        collectListeners?.let { listeners ->
            for (listener in listeners) {
                listener.onCollectUpdate(this)
            }
        }
    }

    /**
     * Created lazily, so reading it never gives null; assigning null just yields a fresh empty
     * list on the next read.
     */
    override var collectListeners: ArrayList<Collectable.OnCollectUpdateListener>? = null
        get() {
            if (field == null) {
                field = ArrayList()
            }

            return field
        }

    /**
     * Stays null until setNavigationViewModel is called; every use goes through ?., so visit and
     * collection updates are silently dropped until then.
     */
    private var navigationActivityViewModel: NavigationActivityViewModel? = null
    override fun setNavigationViewModel(viewModel: NavigationActivityViewModel?) {
        this.navigationActivityViewModel = viewModel
    }

    override fun getImage(context: Context?): Bitmap? {
        return apiEvent.getImage(context)
    }

    /**
     * The first call in the process needs a non-null context, because of the !! below; later calls
     * never read it.
     */
    override fun addToMap(context: Context?) {
        if (!isBrilabexPoiCategoriesAdded) {
            deletePoiCategories()
            addPoiCategories(context!!)

            isBrilabexPoiCategoriesAdded = true
        }

        try {
            // The POI is filed under the category of apiEvent.idEventDefinition, not under the
            // event's own id, which is passed separately as this.id.
            val userPoi = Poi(
                apiEvent.geoPoint.toBrilabexPosition(),
                getBrilabexPoiCategoryName(apiEvent.idEventDefinition),
                this.id,
                this.address ?: "",
                false
            )

            ApiPoi.addPoi(userPoi, 0)
        } catch (exception: InvalidLocationException) {
            exception.printStackTrace()
        }
    }

    /**
     * Stamps the current time as the visited date through the view model.
     */
    fun setVisitedDateNow() {
        this.navigationActivityViewModel?.updateEventVisitedDate(this.apiEvent.id, DateUtil.now())
    }

    /**
     * Held only in this object, so emitted events are lost when the instance is.
     */
    private val emittedEvents = ExtArrayList<EmittedEvent>()
    override fun getEmittedEvents() = emittedEvents

    override fun zoomTo() {
        try {
            ApiMaps.showCoordinatesOnMap(
                this.apiEvent.geoPoint.toBrilabexPosition(),
                1000,
                0
            )
        } catch (generalException: GeneralException) {
            generalException.printStackTrace()
        }
    }

    override fun onPoiWarning() {
        this.setVisitedDateNow()
    }

    /**
     * The visited date is recorded in both cases, but the state becomes VISITED only when
     * shouldGoNext is true.
     */
    override fun onRouteFinish(shouldGoNext: Boolean) {
        this.setVisitedDateNow()
        this.navigationActivityViewModel?.nextButtonVisible(shouldGoNext)
        if (shouldGoNext) {
            this.routeState = RouteState.VISITED
        }
    }

    override fun unvisited() {
        this.routeState = RouteState.UNVISITED
    }

    /**
     * Stopping any running navigation comes first, in its own try, so a failed stop does not
     * prevent starting navigation to this event.
     */
    override fun target() {
        try {
            ApiNavigation.stopNavigation(0)
        } catch (exception: GeneralException) {
            exception.printStackTrace()
        }
        try {
            ApiNavigation.startNavigation(
                this.apiEvent.geoPoint.toBrilabexWaypoint(),
                0,
                false,
                0
            )

            // Set only when startNavigation did not throw, so a failed start leaves the previous
            // state.
            this.routeState = RouteState.TARGET
        } catch (exception: GeneralException) {
            exception.printStackTrace()
        }
    }

    override fun pause() {
        try {
            // The state becomes PAUSE only when stopping navigation succeeds.
            ApiNavigation.stopNavigation(0)

            this.routeState = RouteState.PAUSE
        } catch (exception: GeneralException) {
            exception.printStackTrace()
        }
    }

    override fun visited() {
        this.setVisitedDateNow()
        this.routeState = RouteState.VISITED
    }

    override fun cancel() {
        this.routeState = RouteState.CANCELED
    }

    private var signature: File? = null
    private var picture: File? = null
    override fun setComment(comment: String) {
        this.comment = comment
    }

    override fun getComment(): String? = comment
    private var comment: String? = null

    override fun setPicture(picture: File) {
        this.picture = picture
    }

    /**
     * Built from the current time on each call, giving for example "photo_<formatted type
     * label>_ddMMyyyy_HHhmmmsss.jpg"; two calls a second apart therefore return different names.
     */
    override fun getPictureFilename() =
        "${
            arrayOf(
                "photo",
                StringUtil.formatForFilename(this.typeLabel),
                DateUtil.format(DateUtil.now(), "ddMMyyyy_HH'h'mm'm'ss's'")
            ).joinToString("_")
        }.jpg"

    val pictureAbsolutePath get() = this.picture?.absolutePath
    /**
     * Returns null when no picture file was set or when loading throws IOException. The file is
     * read through a FileProvider URI built from its absolute path.
     */
    override fun getPicture(context: Context): Bitmap? {
        var bitmap: Bitmap? = null

        this.picture?.let { picture ->
            try {
                bitmap = MediaStore.Images.Media.getBitmap(
                    context.contentResolver,
                    FileUtil.getFileProviderUri(context, File(picture.absolutePath))
                )
            } catch (exception: IOException) {
            }
        }

        return bitmap
    }

    override fun setSignature(signature: File) {
        this.signature = signature
    }

    /**
     * Same scheme as the picture filename, with a "signature" prefix and a .png extension.
     */
    override fun getSignatureFilename() =
        "${
            arrayOf(
                "signature",
                StringUtil.formatForFilename(this.typeLabel),
                DateUtil.format(DateUtil.now(), "ddMMyyyy_HH'h'mm'm'ss's'")
            ).joinToString("_")
        }.png"

    val signatureAbsolutePath get() = this.signature?.absolutePath

    /**
     * Mirrors getPicture for the signature file: null when none is set or when loading throws
     * IOException.
     */
    override fun getSignature(context: Context): Bitmap? {
        var bitmap: Bitmap? = null

        this.signature?.let { signature ->
            try {
                bitmap = MediaStore.Images.Media.getBitmap(
                    context.contentResolver,
                    FileUtil.getFileProviderUri(context, File(signature.absolutePath))
                )
            } catch (exception: IOException) {
            }
        }

        return bitmap
    }

    /**
     * Builds an event at this stop's location, tagged with the contact id when a contact exists.
     * It is not added to emittedEvents; the caller must pass it to addEvent.
     */
    override fun getEvent(definitionId: String, driverId: String?): EmittedEvent {
        return EmittedEvent(
            definitionId,
            this.apiEvent.geoPoint,
            driverId,
            null,
            null,
            this.contact?.id
        )
    }

    override fun addEvent(emittedEvent: EmittedEvent) {
        emittedEvents.add(emittedEvent)
    }

    /**
     * Only the first event with this definition id is cancelled, and nothing happens when none
     * matches. It stays in the list until the cancel callback fires.
     */
    override fun cancelEvent(definitionId: String, navigationActivity: NavigationActivity) {
        val eventToRemove =
            emittedEvents.find { emittedEvent -> emittedEvent.eventDefinitionId == definitionId }

        if (eventToRemove == null) {
            return
        }

        eventToRemove.cancel(
            navigationActivity,
            object : EmittedEvent.OnEventCanceledListener {
                override fun onEventCanceled() {
                    emittedEvents.remove(eventToRemove)
                }
            }
        )
    }

    /**
     * True when at least one emitted event has this definition id.
     */
    override fun hasEmittedEvent(definitionId: String): Boolean {
        return emittedEvents.find { emittedEvent -> emittedEvent.eventDefinitionId == definitionId } != null
    }

    /**
     * Only PRODUCER definitions are offered, copied into a new list each call.
     */
    override fun getEventDefinitions(): ExtArrayList<ApiEventDefinition> {
        return ExtArrayList(
            *EventDefinitionUtil.getEventDefinitions(ApiEventDefinition.Type.PRODUCER)
        )
    }
}
