/*
 * Shows a centred popup for attaching one picture, using a layout inflated once per dialog whose
 * confirm button closes it. Each show binds a new AttachmentComponent to that same view, and
 * onPictureTaken forwards to the latest one, so before any show it does nothing.
 */
package com.velmenia.dev.appmobile.dialogs

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.components.AttachmentComponent
import com.velmenia.dev.appmobile.models.interfaces.Attachable
import com.velmenia.dev.appmobile.models.interfaces.attachables.SinglePictureAttachable

class AttachmentDialog(val rootView: View, val activity: Activity) {
    companion object {
        const val REQUEST_IMAGE_CAPTURE = 1113
    }

    private var attachmentComponent: AttachmentComponent? = null
    private val popupWindow: PopupWindow
    private val view: View = (rootView.context.getSystemService(Context
        .LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater).inflate(R.layout.dialog_add_attachment_event, null)

    init {
        val width = LinearLayout.LayoutParams.WRAP_CONTENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        val focusable = true // lets taps outside the popup also dismiss it
        popupWindow = PopupWindow(view, width, height, focusable)

        // Set an elevation value for popup window
        popupWindow.elevation = 40.0F

        view.findViewById<TextView>(R.id.btnValidEvent)!!.setOnClickListener {
            popupWindow.dismiss()
        }
    }

    fun onPictureTaken() {
        attachmentComponent?.onPictureTaken()
    }

    fun show(attachable: Attachable?, listener: (()->Unit)?) {
        // attachable must be a non-null SinglePictureAttachable and activity a NavigationActivity,
        // or these casts throw.
        attachmentComponent = AttachmentComponent(view, attachable as SinglePictureAttachable, activity as NavigationActivity, REQUEST_IMAGE_CAPTURE)

        // With CENTER gravity the offsets are taken from the centre, so the popup appears 100
        // pixels above it.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, -100)

        // A null listener leaves any listener set by an earlier show in place.
        listener?.let { popupWindow.setOnDismissListener(it) }
    }
}
