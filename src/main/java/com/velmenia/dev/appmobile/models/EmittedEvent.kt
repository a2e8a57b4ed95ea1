/*
 * Holds an event raised during navigation: its definition id, position, the ids of the people and
 * places involved, and its attachments (picture files, attachment ids, a signature file and a
 * comment). create stores it through the navigation activity's view model, shows a toast, adds a
 * Brilabex POI when there is a position, notifies the listener, then links, queues and clears the
 * attachments. cancel asks the view model to drop the event and cleans up the attachments once
 * that job ends. checkAttachmentValid and displayRequiredAttachment test the same required flags
 * of the event definition.
 */
package com.velmenia.dev.appmobile.models

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.Toast
import com.brilabex.sdk.api.ApiPoi
import com.brilabex.sdk.api.exception.GeneralException
import com.brilabex.sdk.api.model.Poi
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.models.event.NaviEvent
import com.velmenia.dev.appmobile.models.interfaces.attachables.MultiplePicturesAttachable
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.EventDefinitionUtil
import com.velmenia.dev.appmobile.utils.ExtArrayList
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.StringUtil
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.UUID

class EmittedEvent(
    eventDefinitionId: String,
    geoPoint: GeoPoint?,
    driverId: String?,
    containerId: String?,
    producingPlaceId: String?,
    producerId: String?
) :
    MultiplePicturesAttachable, Serializable {
    /**
     * Each instance gets a fresh random UUID; date is fixed when the object is built, not when
     * create runs.
     */
    var id: String = UUID.randomUUID().toString()
    /**
     * Nullable; while it is null, addPicture does nothing.
     */
    var pictures: ArrayList<File>? = ArrayList()
    /**
     * Ids of stored attachments; create and cancel hand this list to the view model, and
     * getPicturesIds returns this same list rather than a copy.
     */
    var attachmentIds: ArrayList<String> = ArrayList()
    var eventDefinitionId: String = eventDefinitionId
    var date = DateUtil.now()
    var driverId: String? = driverId
    var containerId: String? = containerId
    var producingPlaceId: String? = producingPlaceId
    var producerId: String? = producerId
    var geoPoint: GeoPoint? = geoPoint
    var _signature: File? = null
    private var comment: String? = null

    override fun setComment(comment: String) {
        this.comment = comment
    }

    override fun getComment(): String? {
        return this.comment
    }

    /**
     * The timestamp is taken at call time, so the name changes from second to second, and the
     * label part is empty when the definition is unknown; e.g. a call at 14:07:09 gives a name
     * ending in _14h07m09s.jpg.
     */
    override fun getPictureFilename(): String {
        val label = EventDefinitionUtil.getEventDefinition(eventDefinitionId)?.label ?: ""
        return ExtArrayList(
            "photo",
            StringUtil.formatForFilename(label),
            DateUtil.format(DateUtil.now(), "ddMMyyyy_HH'h'mm'm'ss's'")
        ).join("_") + ".jpg"
    }

    override fun setSignature(signature: File) {
        this._signature = signature
    }

    // Returns null when there is no signature or the file can't be read
    override fun getSignature(context: Context): Bitmap? {
        var bitmap: Bitmap? = null
        if (_signature != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, FileUtil.getFileProviderUri(context, _signature!!))
            } catch (e: IOException) {
            }
        }
        return bitmap
    }

    override fun getSignatureFilename(): String {
        val label = EventDefinitionUtil.getEventDefinition(eventDefinitionId)?.label ?: ""
        return ExtArrayList(
            "signature",
            StringUtil.formatForFilename(label),
            DateUtil.format(DateUtil.now(), "ddMMyyyy_HH'h'mm'm'ss's'")
        ).join("_") + ".png"
    }

    fun create(activity: NavigationActivity, listener: OnEventPostedListener?) {
        val naviEventDefinition = EventDefinitionUtil.getEventDefinition(eventDefinitionId)
        // The event is stored first; the attachment calls come after it, and removeAllAttachments
        // runs last, once the ids have been linked and queued for sending.
        activity.navigationActivityViewModel.upsertEventCreated(this)
        val label = naviEventDefinition?.label ?: ""
        Toast.makeText(UninavApplication.context, String.format(activity.getString(R.string.new_event_created), label), Toast.LENGTH_LONG).show()
        // GeneralException from the POI call is caught inside, so the listener and attachment
        // steps still run.
        addAsBrilabexPoi()
        listener?.onEventPosted()
        activity.navigationActivityViewModel.upsertAttachmentAndEventAttachmentAsso(attachmentIds, this)
        activity.navigationActivityViewModel.updateAttachmentToSend(attachmentIds)
        activity.navigationActivityViewModel.removeAllAttachments()
    }

    private fun addAsBrilabexPoi() {
        // Events without a position are never shown as a Brilabex POI.
        if (geoPoint == null) return

        val naviEventDefinition = EventDefinitionUtil.getEventDefinition(eventDefinitionId)
        val geoPoint1 = geoPoint
        val position = geoPoint1!!.toBrilabexPosition()
        val brilabexPoiCategoryNam = NaviEvent.getBrilabexPoiCategoryName(eventDefinitionId)
        // Falls back to the label ODS when the definition is unknown; the category is looked up by
        // definition id.
        val label = naviEventDefinition?.label ?: "ODS"
        val poi = Poi(position, brilabexPoiCategoryNam, label, "", false)
        try {
            ApiPoi.addPoi(poi, 0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
    }

    fun cancel(navigationActivity: NavigationActivity, listener: OnEventCanceledListener?) {
        // The completion handler gets a null cause on normal completion and a non-null one if the
        // job failed or was cancelled; the toast is posted to the UI thread because the handler
        // may run on another thread.
        navigationActivity.navigationActivityViewModel.onEventCanceled(this).invokeOnCompletion { e ->
            navigationActivity.runOnUiThread(Runnable {
                Toast.makeText(
                    UninavApplication.context,
                    if (e != null) R.string.deleting_event_problem else R.string.deleting_event,
                    Toast.LENGTH_LONG
                ).show()
            })
            // Attachments are deleted only when a listener is given, and whatever the outcome of
            // the cancel job.
            if (listener != null) {
                listener.onEventCanceled()
                navigationActivity.navigationActivityViewModel.deleteAttachment(attachmentIds)
                navigationActivity.navigationActivityViewModel.deleteEventAttachmentAsso(attachmentIds)
            }
        }
    }

    fun checkAttachmentValid(): Boolean {
        val naviEventDefinition = EventDefinitionUtil.getEventDefinition(eventDefinitionId)
            ?: return true
        val pictureRequired = naviEventDefinition.isPictureRequired
        val signatureRequired = naviEventDefinition.isSignatureRequired
        val commentRequired = naviEventDefinition.isCommentRequired
        // A null or empty picture list fails the picture requirement.
        if ((signatureRequired && _signature == null) || (pictureRequired && pictures.isNullOrEmpty())) return false
        // Only null fails the comment rule, so an empty string set through setComment passes; e.g.
        // comment required with no comment set gives false.
        return !commentRequired || comment != null
    }

    fun displayRequiredAttachment(activity: Activity): String {
        var message = activity.resources.getString(R.string.require_attachment_start)
        // Requires a known definition, since the !! throws otherwise, whereas checkAttachmentValid
        // returns true in that case.
        val naviEventDefinition = EventDefinitionUtil.getEventDefinition(eventDefinitionId)!!
        // Each missing item appends its text after a space, between the start and end strings,
        // using the same tests as checkAttachmentValid.
        if ((naviEventDefinition.isSignatureRequired) && _signature == null) {
            message += " " + activity.resources.getString(R.string.require_attachment_signature)
        }
        if ((naviEventDefinition.isPictureRequired) && pictures.isNullOrEmpty()) {
            message += " " + activity.resources.getString(R.string.require_attachment_picture)
        }
        if ((naviEventDefinition.isCommentRequired) && comment == null) {
            message += " " + activity.resources.getString(R.string.require_attachment_comment)
        }
        message += " " + activity.resources.getString(R.string.require_attachment_end)
        return message
    }

    override fun addPicture(picture: File) {
        pictures?.add(picture)
    }

    override fun getPicturesIds(): ArrayList<String> {
        return attachmentIds
    }

    override fun addPictureId(id: String) {
        attachmentIds.add(id)
    }

    override fun removePictureId(id: String) {
        // ArrayList.remove drops only the first matching id and leaves the list unchanged when the
        // id is absent.
        attachmentIds.remove(id)
    }

    interface OnEventPostedListener {
        fun onEventPosted()
    }

    interface OnEventCanceledListener {
        fun onEventCanceled()
    }
}
