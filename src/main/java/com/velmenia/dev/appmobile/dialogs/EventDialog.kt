/*
 * Shows a popup in which the user reviews one NaviEvent and records whether it was collected, the
 * collected volume and a picture. The constructor inflates the layout once, builds the PopupWindow
 * and wires all listeners. show() then binds a given event and opens the popup over rootView with
 * a dark filter on the activity. While the popup is open, the volume field and the two checkboxes
 * keep event.isCollected and the collected volume in step. Any dismissal hands the event to the
 * activity's view model and removes the filter.
 */
package com.velmenia.dev.appmobile.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.components.AttachmentComponent
import com.velmenia.dev.appmobile.components.EventEmitterComponent
import com.velmenia.dev.appmobile.models.event.NaviEvent
import com.velmenia.dev.appmobile.models.interfaces.EventEmitter
import com.velmenia.dev.appmobile.models.interfaces.attachables.SinglePictureAttachable

class EventDialog(
    val rootView: View,
    val navigationActivity: NavigationActivity
) {
    companion object {
        /**
         * The popup window container's vertical offset from its center.
         */
        private const val VERTICAL_DIALOG_OFFSET = -60

        /**
         * The popup window container's lateral offset from its center.
         */
        private const val LATERAL_DIALOG_OFFSET = 0

        /**
         * Passed as the request code to each AttachmentComponent built in show().
         */
        const val REQUEST_IMAGE_CAPTURE =
            1115 // The code associated with a UI intent requesting an image to be returned
    }

    private val view: View
    private lateinit var infoContactAddress: TextView
    private lateinit var estimatedVolume: TextView
    private lateinit var infoContactFirstLastName: TextView
    private lateinit var phoneLayout: LinearLayout
    private lateinit var volumeCollectedEditText: EditText
    private lateinit var eventEmitterRootView: RelativeLayout
    private lateinit var eventEmitterComponent: EventEmitterComponent
    private lateinit var popupWindow: PopupWindow
    private lateinit var collectedCheckBox: CheckBox
    private lateinit var issueCheckBox: CheckBox

    /**
     * Null until the first show(); the dismiss listener force-unwraps it, so the popup must be
     * opened only through show().
     */
    private var event: NaviEvent? = null
    private var attachmentComponent: AttachmentComponent? = null

    init {
        val inflater =
            rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        view = inflater.inflate(R.layout.dialog_event, null)
        infoContactAddress = view.findViewById(R.id.contactInfoAddressTextView)!!
        estimatedVolume = view.findViewById(R.id.estimatedVolumeTextView)!!
        infoContactFirstLastName = view.findViewById(R.id.contactInfoNameTextView)!!
        phoneLayout = view.findViewById(R.id.phoneLayout)!!
        volumeCollectedEditText = view.findViewById(R.id.volumeCollectedEditText)!!
        eventEmitterRootView = view.findViewById(R.id.relativeLayoutEventPlaceholder)!!
        eventEmitterComponent =
            EventEmitterComponent(eventEmitterRootView as ViewGroup, navigationActivity)

        // The last argument makes the popup focusable, so its EditText can take keyboard input.
        popupWindow = PopupWindow(
            view, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )

        popupWindow.elevation = 40f

        view.findViewById<View>(R.id.validateButton)!!.setOnClickListener {
            popupWindow.dismiss()
        }

        view.findViewById<View>(R.id.cancelButton)!!.setOnClickListener {
            popupWindow.dismiss()
        }

        // Both buttons only dismiss, so either one, or any other dismissal, runs this listener and
        // passes the current event to updateRealisedEvent.
        popupWindow.setOnDismissListener {
            navigationActivity.navigationActivityViewModel.updateRealisedEvent(event!!)
            navigationActivity.removeDarkFilter()
        }

        volumeCollectedEditText.addTextChangedListener(object : TextWatcher {
            // Any parseable text marks the event collected. For example, "2.5" stores 2.5 and
            // checks collectedCheckBox, while "" or "abc" throws NumberFormatException, clears the
            // volume and marks the event not collected.
            override fun afterTextChanged(s: Editable) {
                try {
                    val volume = s.toString().toDouble()
                    event?.setCollectedVolume(volume)
                    updateEventState(true)
                } catch (exception: NumberFormatException) {
                    exception.printStackTrace()
                    event?.setCollectedVolume(null)
                    updateEventState(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        collectedCheckBox = view.findViewById(R.id.collectedCheckBox)!!
        issueCheckBox = view.findViewById(R.id.notCollectedCheckBox)!!

        // The two boxes act as an exclusive pair: unchecking one checks the other, so exactly one
        // stays checked after a click.
        collectedCheckBox.setOnClickListener {
            if (collectedCheckBox.isChecked) {
                issueCheckBox.isChecked = false
                onCollectCheckBoxClicked(true)
            } else {
                issueCheckBox.isChecked = true
                onCollectCheckBoxClicked(false)
            }
        }

        issueCheckBox.setOnClickListener {
            if (issueCheckBox.isChecked) {
                collectedCheckBox.isChecked = false
                onCollectCheckBoxClicked(false)
            } else {
                collectedCheckBox.isChecked = true
                onCollectCheckBoxClicked(true)
            }
        }

        phoneLayout.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            // If the event or its phone is null, the concatenation yields "tel:null".
            intent.data = Uri.parse("tel:" + event?.contact?.phone)
            navigationActivity.startActivity(intent)
        }
    }

    fun show(event: NaviEvent) {
        this.event = event
        val isCollected = event.isCollected

        collectedCheckBox.isChecked = isCollected
        issueCheckBox.isChecked = !isCollected

        view.findViewById<TextView>(R.id.eventLabelTextView)!!.text = event.label

        // With a contact, the emitter, address, name and phone rows are shown; without one, all
        // four are hidden.
        if (event.contact != null) {
            eventEmitterRootView.visibility = View.VISIBLE
            // Both this cast and the one to SinglePictureAttachable below throw ClassCastException
            // if the event does not implement the interface.
            eventEmitterComponent.show(event as EventEmitter)
            infoContactAddress.visibility = View.VISIBLE
            infoContactAddress.text = event.address
            infoContactFirstLastName.visibility = View.VISIBLE
            infoContactFirstLastName.text = event.contact?.fullName
            event.contact?.let {
                phoneLayout.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.contactInfoPhoneTextView)!!.text = it.phone
            } ?: run {
                phoneLayout.visibility = View.GONE
            }
        } else {
            eventEmitterRootView.visibility = View.GONE
            infoContactAddress.visibility = View.GONE
            infoContactFirstLastName.visibility = View.GONE
            phoneLayout.visibility = View.GONE
        }

        if (event.estimatedVolume != null) {
            estimatedVolume.visibility = View.VISIBLE
            // The estimated volume is inserted into the localized cubic_meters_estimated format
            // string.
            val volumeString = String.format(
                navigationActivity.getString(R.string.cubic_meters_estimated),
                event.estimatedVolume
            )
            estimatedVolume.text = volumeString
        } else {
            estimatedVolume.visibility = View.GONE
        }

        if (event.collectInstruction == null) {
            view.findViewById<TextView>(R.id.descriptionTextView)!!.visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.descriptionTextView)!!.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.descriptionTextView)!!.text = event.collectInstruction
        }

        // Setting the text runs the watcher. A stored volume therefore marks the event collected,
        // and a missing one, which leaves the field empty, marks it not collected. This replaces
        // the checkbox state set from isCollected above.
        volumeCollectedEditText.setText(event.getCollectedVolume()?.toString())
        // A new component is built on each show, replacing the one from the previous event.
        attachmentComponent = AttachmentComponent(
            view,
            event as SinglePictureAttachable,
            navigationActivity,
            REQUEST_IMAGE_CAPTURE
        )

        // Centered on rootView, then moved 60 pixels up with no horizontal shift.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, LATERAL_DIALOG_OFFSET, VERTICAL_DIALOG_OFFSET)
        navigationActivity.setDarkFilter()
    }

    /**
     * Setting the text re-runs the watcher. "0.0" parses, so updateEventState(true) runs again. ""
     * fails to parse, so the watcher clears the volume and marks the event not collected again.
     */
    private fun onCollectCheckBoxClicked(isChecked: Boolean) {
        event?.isCollected = isChecked
        if (isChecked) {
            event?.setCollectedVolume(0.0)
            volumeCollectedEditText.setText("0.0")
        } else {
            event?.setCollectedVolume(null)
            volumeCollectedEditText.setText("")
        }
    }

    /**
     * Setting isChecked programmatically does not fire the checkboxes' click listeners, so this
     * cannot loop back into onCollectCheckBoxClicked.
     */
    fun updateEventState(isCollected: Boolean) {
        event?.isCollected = isCollected
        collectedCheckBox.isChecked = isCollected
        issueCheckBox.isChecked = !isCollected
    }

    /**
     * Forwards a captured picture to the current attachment component; this does nothing before
     * the first show().
     */
    fun onPictureTaken() {
        attachmentComponent?.onPictureTaken()
    }

}
