/*
 * Tracks collection at a producing place during navigation by wrapping an `ApiProducingPlace` and
 * building one `NaviContainer` per container at construction. It registers itself as listener on
 * each container, so any container update is passed on to its own listeners as an update of the
 * whole place. Writing the collect state pushes it down to every container, then notifies
 * listeners and the view model. It also keeps the comment, the picture and signature files, and
 * this place's own emitted events, which are merged with the containers' events on read. The view
 * model is transient, so `setNavigationActivityViewModel` must be called again after
 * deserialization for updates to reach it.
 */
package com.velmenia.dev.appmobile.models.producingPlace

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.models.ApiContact
import com.velmenia.dev.appmobile.models.ApiEventDefinition
import com.velmenia.dev.appmobile.models.EmittedEvent
import com.velmenia.dev.appmobile.models.container.ApiContainer
import com.velmenia.dev.appmobile.models.container.ContainerEstimate
import com.velmenia.dev.appmobile.models.container.NaviContainer
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.models.interfaces.EventEmitter
import com.velmenia.dev.appmobile.models.interfaces.attachables.SinglePictureAttachable
import com.velmenia.dev.appmobile.models.interfaces.routeParts.BaseRoutePart
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.EventDefinitionUtil
import com.velmenia.dev.appmobile.utils.ExtArrayList
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.StringUtil
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel

import java.io.File
import java.io.IOException
import java.io.Serializable

class NaviProducingPlace(
    private val apiProducingPlace: ApiProducingPlace
) : Serializable, BaseRoutePart, Collectable, SinglePictureAttachable, EventEmitter, Collectable.OnCollectUpdateListener {

    private var comment: String? = null
    private var picture: File? = null
    private var signature: File? = null

    var containersCollect: Array<NaviContainer>
    var addedContainers: Array<ApiContainer>

    @Transient
    override var collectListeners: ArrayList<Collectable.OnCollectUpdateListener>? = ArrayList()
        // Listeners are transient: rebuild them after deserialization
        get() {
            // After deserialization the field is null. The rebuilt list starts empty, and this
            // place re-registers with every container so their updates are forwarded again.
            // Outside listeners must add themselves again.
            if (field == null) {
                field = ArrayList()
                containersCollect.forEach { it.addCollectUpdateListener(this) }
            }
            return field
        }
    /**
     * Holds only events emitted on the place itself; container events stay on the containers.
     */
    private val emittedEvents: ExtArrayList<EmittedEvent>
    var containerEstimates: Array<ContainerEstimate>? = null

    /**
     * Stays null until `setNavigationActivityViewModel` is called; until then, view model updates
     * are skipped.
     */
    @Transient
    private var navigationActivityViewModel: NavigationActivityViewModel? = null

    override val id: String
        get() = apiProducingPlace.id
    override val label: String
        get() = apiProducingPlace.label
    override val address: String?
        get() = apiProducingPlace.address
    /**
     * A missing link reads as an empty string.
     */
    val resourceLink: String
        get() = apiProducingPlace.resourceLink ?: ""
    val idTrackDechetCompanyInfo: String?
        get() = apiProducingPlace.idTrackDechetCompanyInfo
    val signatureCode: Int?
        get() = apiProducingPlace.signatureCode
    val contacts: Array<ApiContact>?
        get() = apiProducingPlace.contacts

    // Collected as soon as any container is collected
    override var isCollected: Boolean
        get() = containersCollect.firstOrNull { it.isCollected } != null
        set(value) {
            // The same value is written to every container, so an uncollected container becomes
            // collected too. With no containers the getter stays false whatever is set.
            containersCollect.forEach { it.isCollected = value }
            collectListeners?.forEach { it.onCollectUpdate(this) }
            navigationActivityViewModel?.updateProducingPlaceRealised(this)
        }

    init {
        // Declaration order means the listener list already exists here, and `this` is handed to
        // each container before construction finishes.
        containersCollect = apiProducingPlace.containers.map {
            val naviContainer = it.toNavi()
            naviContainer.addCollectUpdateListener(this)
            naviContainer
        }.toTypedArray()
        addedContainers = emptyArray()
        emittedEvents = ExtArrayList()
    }

    override val typeColor: Int get() {
        return apiProducingPlace.typeColor
    }

    override val typeLabel: String get() {
        return apiProducingPlace.typeLabel
    }

    override fun getImage(context: Context?): Bitmap {
        return apiProducingPlace.getImage(context)
    }

    override fun setComment(comment: String) {
        this.comment = comment
    }

    override fun getComment(): String? {
        return this.comment
    }

    override fun setPicture(picture: File) {
        this.picture = picture
    }

    override fun getPictureFilename(): String {
        // The timestamp is taken at each call, so two calls can return different names; keep the
        // returned name rather than asking again.
        val filename = arrayOf(
            "photo",
            StringUtil.formatForFilename(label),
            DateUtil.format(DateUtil.now(), "ddMMyyyy_HH'h'mm'm'ss's'")
        ).joinToString(separator = "_")

        return "$filename.jpg"
    }

    override fun getPicture(context: Context): Bitmap? {
        return try {
            // Returns null without reading anything if no picture was set (the `return null`
            // leaves the whole function), and null if the bitmap cannot be read. The file is
            // opened through a FileProvider URI built from its absolute path.
            MediaStore.Images.Media.getBitmap(
                context.contentResolver,
                picture?.run {
                    FileUtil.getFileProviderUri(
                        context,
                        File(absolutePath)
                    )
                } ?: return null
            )
        } catch (e: IOException) {
            null
        }
    }

    override fun setSignature(signature: File) {
        this.signature = signature
    }

    override fun getSignatureFilename(): String {
        val filename = arrayOf(
            "signature",
            StringUtil.formatForFilename(label),
            DateUtil.format(DateUtil.now(), "ddMMyyyy_HH'h'mm'm'ss's'")
        ).joinToString(separator = "_")

        return "$filename.png"
    }

    override fun getSignature(context: Context): Bitmap? {
        return try {
            // Works like `getPicture`: null when no signature was set or when reading fails.
            MediaStore.Images.Media.getBitmap(
                context.contentResolver,
                signature?.run {
                    FileUtil.getFileProviderUri(
                        context,
                        File(absolutePath)
                    )
                } ?: return null
            )
        } catch (e: IOException) {
            null
        }
    }

    fun setNavigationActivityViewModel(navigationActivityViewModel: NavigationActivityViewModel?) {
        this.navigationActivityViewModel = navigationActivityViewModel
        // Also hands the view model to every container, so container-level updates reach the same
        // instance.
        containersCollect.forEach { it.setNavigationActivityViewModel(navigationActivityViewModel) }
    }

    val pictureAbsolutePath: String? get() {
        return picture?.absolutePath
    }

    val signatureAbsolutePath: String? get() {
        return signature?.absolutePath
    }

    /**
     * The event targets this place by its id, with the other fields left null.
     */
    override fun getEvent(definitionId: String, driverId: String?) =
        EmittedEvent(definitionId, null, driverId, null, id, null)

    override fun addEvent(emittedEvent: EmittedEvent) {
        emittedEvents.add(emittedEvent)
    }

    override fun cancelEvent(definitionId: String, navigationActivity: NavigationActivity) {
        // Only the first event with this definition is cancelled, and nothing happens if none
        // exists. It is removed from the list only once the cancel callback fires.
        val emittedEvent = emittedEvents.find { it.eventDefinitionId == definitionId } ?: return
        emittedEvent.cancel(navigationActivity, object : EmittedEvent.OnEventCanceledListener {
            override fun onEventCanceled() {
                emittedEvents.remove(emittedEvent)
            }
        })
    }

    override fun hasEmittedEvent(definitionId: String): Boolean {
        // True if at least one event on the place itself uses this definition; container events
        // are not checked.
        return emittedEvents.find { it.eventDefinitionId == definitionId } != null
    }

    override fun getEventDefinitions(): ExtArrayList<ApiEventDefinition> {
        return ExtArrayList(*EventDefinitionUtil.getEventDefinitions(ApiEventDefinition.Type.PRODUCING_PLACE))
    }

    override fun getEmittedEvents(): ExtArrayList<EmittedEvent> {
        // Returns a new list: the place's own events first, then each container's events in
        // container order. Adding to or removing from it does not change the stored lists.
        val result = ExtArrayList<EmittedEvent>()
        result.addAll(emittedEvents)

        val containersEmittedEvents = containersCollect.map { it.emittedEvents }
        result.addAll(ArrayList(containersEmittedEvents).flatten())

        return result
    }

    /**
     * Checks collected containers, then estimates, then added containers. A null id matches only
     * an entry whose id is also null.
     */
    fun hasContainer(id: String?) =
        containersCollect.firstOrNull { it.id == id } != null
                || containerEstimates?.firstOrNull { it.id == id } != null
                || addedContainers.firstOrNull { it.id == id } != null

    /**
     * Only looks at the containers that came from the server, not at estimates or added ones.
     */
    fun hasContainerToCollect(id: String) =
        containersCollect.firstOrNull { it.id == id } != null

    override fun setCollected(value: Double?) {
        // The same quantity is passed to every container before listeners and the view model are
        // told.
        containersCollect.forEach { it.setCollected(value) }
        collectListeners?.forEach { it.onCollectUpdate(this) }
        navigationActivityViewModel?.updateProducingPlaceRealised(this)
    }

    fun onScan(code: String): NaviContainer? {
         // Only containers from the server are matched by serial number; returns the first match,
         // or null.
         return containersCollect.firstOrNull { it.serialNumber == code }
    }

    override fun onCollectUpdate(collectable: Collectable) {
        // Any container update is forwarded as an update of the whole place; the view model is not
        // called here.
        collectListeners?.forEach { it.onCollectUpdate(this) }
    }
}
