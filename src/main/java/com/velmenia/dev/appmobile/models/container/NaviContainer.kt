/*
 * Holds the state of a container during a navigation round: it wraps an ApiContainer for its fixed
 * data and records what the driver collected, along with a picture file, a signature file, a
 * comment and the events emitted for the container. Changing isCollected or the collected amount
 * notifies the collect listeners and, once one is attached, the view model through
 * updateContainerRealised. The listeners and the view model are @Transient, so after
 * deserialization the view model must be attached again with setNavigationActivityViewModel.
 * Weighed SumElement entries feed their total back into the collected amount whenever a weight
 * changes.
 */
package com.velmenia.dev.appmobile.models.container

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.models.ApiContainerDefinition
import com.velmenia.dev.appmobile.models.ApiEventDefinition
import com.velmenia.dev.appmobile.models.ApiStream
import com.velmenia.dev.appmobile.models.EmittedEvent
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.models.interfaces.EventEmitter
import com.velmenia.dev.appmobile.models.interfaces.attachables.SinglePictureAttachable
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ContainerBaseRoutePart
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.EventDefinitionUtil
import com.velmenia.dev.appmobile.utils.ExtArrayList
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.StreamUtil
import com.velmenia.dev.appmobile.utils.StringUtil
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel
import java.io.File
import java.io.IOException
import java.io.Serializable

class NaviContainer(private val apiContainer: ApiContainer) : Serializable, ContainerBaseRoutePart, Collectable, SinglePictureAttachable, EventEmitter {
    var idDepot: String? = null
    /**
     * Adding an element with += replaces this array with a new, longer one.
     */
    var sumElements: Array<SumElement> = arrayOf()
    override var isCollected: Boolean = false
        set(isCollected) {
            field = isCollected
            // Listeners are notified first and the view model second, which is the reverse of the
            // order used in setCollected.
            collectListeners?.forEach { it.onCollectUpdate(this) }
            navigationActivityViewModel?.updateContainerRealised(this)
        }
    var isTare: Boolean = false
    var collectedVolume: Double? = null
    var collectedTonnage: Double? = null
    var collectedEntityNumber: Int? = null
    private var picture: File? = null
    private var signature: File? = null
    private var comment: String? = null
    @Transient override var collectListeners: ArrayList<Collectable.OnCollectUpdateListener>? = arrayListOf()
        get() { if (field == null) field = ArrayList(); return field }
    private val emittedEvents: ExtArrayList<EmittedEvent> = ExtArrayList()
    /**
     * Null until setNavigationActivityViewModel is called; until then every update call is skipped
     * by the safe call.
     */
    @Transient private var navigationActivityViewModel: NavigationActivityViewModel? = null

    override val id: String
        get() = apiContainer.id

    override val label: String
        get() = apiContainer.label

    override val address: String?
        get() = apiContainer.address

    override val typeLabel: String
        get() = apiContainer.typeLabel

    override val typeColor: Int
        get() = apiContainer.typeColor

    override val definition: String
        get() = apiContainer.definition

    val measureUnit: ApiContainerDefinition.CollectMeasureUnit? get() {
        return apiContainer.measureUnit
    }

    val volumicMass: Float? get() {
        return apiContainer.volumicMass
    }

    val resourceLink: String get() {
        return apiContainer.resourceLink
    }

    val tare: Double? get() {
        return apiContainer.tare
    }

    val capacityLiter: Double get() {
        return apiContainer.capacityLiter
    }

    val serialNumber: String? get() {
        return apiContainer.serialNumber
    }

    val collectedValue: Double? get() {
        // Reads the field that matches the unit: with kg and collectedTonnage at 12.5 the result
        // is 12.5, and collectedVolume is ignored. A missing or other unit gives 0.0 instead of
        // null.
        return when (measureUnit) {
            ApiContainerDefinition.CollectMeasureUnit.l -> collectedVolume
            ApiContainerDefinition.CollectMeasureUnit.kg -> collectedTonnage
            else -> 0.0
        }
    }

    val pictureAbsolutePath: String? get() {
        return this.picture?.absolutePath
    }

    val signatureAbsolutePath: String? get() {
        return this.signature?.absolutePath
    }

    val bsdType: ApiStream.BsdType? get() {
        return StreamUtil.getStream(apiContainer.idStream)?.bsdType
    }

    val wasteCode: String? get() {
        return StreamUtil.getStream(apiContainer.idStream)?.code
    }

    override fun setComment(content: String) {
        updateComment(content)
    }

    fun updateComment(comment: String) {
        this.comment = comment
    }

    override fun getComment(): String? {
        return this.comment
    }

    override fun getImage(context: Context?): Bitmap {
        return apiContainer.getImage(context)
    }

    override fun setPicture(picture: File) {
        this.picture = picture
    }

    override fun getPictureFilename(): String? {
        // The name is "photo", the label made filename-ready and the current time (day, month and
        // year, then hours, minutes and seconds marked h, m and s), joined by underscores with a
        // .jpg ending; it changes from one second to the next.
        return arrayOf("photo", StringUtil.formatForFilename(label), DateUtil.format(DateUtil.now(), "ddMMyyyy_HH'h'mm'm'ss's'")).joinToString("_") + ".jpg"
    }

    override fun getPicture(context: Context): Bitmap? {
        var pictureBitmap: Bitmap? = null
        picture?.let {
            try {
                // The file is opened through a FileProvider URI. An IOException is swallowed, so
                // the result is null both when no picture is set and when reading fails.
                pictureBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, FileUtil.getFileProviderUri(context, File(it.absolutePath)))
            } catch (e: IOException) {
                // Fail to get picture
            }
        }
        return pictureBitmap
    }

    override fun setSignature(signature: File) {
        this.signature = signature
    }

    override fun getSignatureFilename(): String? {
        // Uses the same pattern as the picture name, with a "signature" prefix and a .png ending.
        return arrayOf("signature", StringUtil.formatForFilename(label), DateUtil.format(DateUtil.now(), "ddMMyyyy_HH'h'mm'm'ss's'")).joinToString("_") + ".png"
    }

    override fun getSignature(context: Context): Bitmap? {
        var signatureBitmap: Bitmap? = null
        signature?.let {
            try {
                signatureBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, FileUtil.getFileProviderUri(context, File(it.absolutePath)))
            } catch (e: IOException) {
                // Fail to get signature
            }
        }
        return signatureBitmap
    }

    /**
     * Must be called after construction or deserialization for collection changes to reach the
     * view model.
     */
    fun setNavigationActivityViewModel(navigationActivityViewModel: NavigationActivityViewModel?) {
        this.navigationActivityViewModel = navigationActivityViewModel
    }

    override fun getEvent(definitionId: String, driverId: String?): EmittedEvent? {
        // Builds a new event tied to this container's id but does not store it; addEvent must be
        // called to record it.
        return EmittedEvent(definitionId, null, driverId, id, null, null)
    }

    override fun addEvent(emittedEvent: EmittedEvent) {
        // Duplicates are allowed; hasEmittedEvent and cancelEvent only look for the first match.
        emittedEvents.add(emittedEvent)
    }

    override fun cancelEvent(definitionId: String, navigationActivity: NavigationActivity) {
        // Takes the first event with this definition id and returns silently if there is none. The
        // event is removed only when the cancel callback fires.
        val event: EmittedEvent = emittedEvents.find { it.eventDefinitionId.equals(definitionId) } ?: return
        event.cancel(navigationActivity, object: EmittedEvent.OnEventCanceledListener {
            override fun onEventCanceled() {
                emittedEvents.remove(event)
            }
        })
    }

    override fun hasEmittedEvent(definitionId: String): Boolean {
        return emittedEvents.find { it.eventDefinitionId.equals(definitionId) } != null
    }

    override fun getEventDefinitions(): ExtArrayList<ApiEventDefinition> {
        // Returns every container-type definition, whether or not an event for it was emitted.
        val typeDefinitions = EventDefinitionUtil.getEventDefinitions(ApiEventDefinition.Type.CONTAINER)
        return ExtArrayList(*typeDefinitions)
    }

    override fun getEmittedEvents(): ExtArrayList<EmittedEvent> {
        // Returns the stored list itself, so any change a caller makes affects this container.
        return emittedEvents
    }

    override fun setCollected(newValue: Double?) {
        // With an unknown or missing unit the value is dropped, but the view model and the
        // listeners are still notified.
        when (measureUnit) {
            ApiContainerDefinition.CollectMeasureUnit.l -> collectedVolume = newValue
            ApiContainerDefinition.CollectMeasureUnit.kg -> collectedTonnage = newValue
            else -> {
            }
        }

        navigationActivityViewModel?.updateContainerRealised(this)

        collectListeners?.forEach { it.onCollectUpdate(this) }
    }

    fun sumTotalElements(): Double {
        // Adds every element's weight, whatever its isTare flag.
        return sumElements.sumByDouble { it.weight }
    }

    fun addSumElement(initialWeight: Double?): SumElement {
        // A null initial weight becomes 0.0 and the element is flagged as tare. The constructor
        // does not go through the weight setter, so the collected total is not updated until the
        // weight is set later.
        val newElement = SumElement(initialWeight ?: 0.0, true)
        sumElements += newElement
        return newElement
    }

    /**
     * As an inner class, each element keeps a reference to its NaviContainer, so serializing an
     * element also serializes that container.
     */
    inner class SumElement (weight: Double, isTare: Boolean) : Serializable {
        var weight: Double = weight
            set(value) {
                field = value
                // With weights 3.0 and 4.5, changing the second to 5.0 calls setCollected(8.0),
                // which is stored as tonnage when the unit is kg.
                this@NaviContainer.setCollected(this@NaviContainer.sumTotalElements())
            }
        var isTare: Boolean = isTare
    }
}
