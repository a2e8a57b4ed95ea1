/*
 * Shows one button for each event definition of an EventEmitter, laid out in a single row, and
 * turns each tap into cancelling an event or creating one. The constructor inflates the component
 * into the host, and show() then binds an emitter and rebuilds the buttons.
 * eventDefinitionButtonIds lets each new button be placed right of the button added before it.
 * eventEmitter is shared by the click handlers, which check it for an emitted event, cancel it, or
 * build a new one. A new event is recorded in the emitter only after it has passed the attachment
 * dialog and been posted.
 */
package com.velmenia.dev.appmobile.components

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.dialogs.AddMultipleAttachmentDialog
import com.velmenia.dev.appmobile.models.ApiEventDefinition
import com.velmenia.dev.appmobile.models.EmittedEvent
import com.velmenia.dev.appmobile.models.interfaces.EventEmitter
import com.velmenia.dev.appmobile.models.interfaces.attachables.MultiplePicturesAttachable

class EventEmitterComponent {
    private var eventDefinitionButtonIds: Array<Int> = arrayOf()
    private var view: View
    var activity: NavigationActivity
    internal var eventEmitter: EventEmitter? = null

    constructor(rootView: ViewGroup, activity: NavigationActivity) {
        // Clears the host first, so only this component's view is inside it.
        rootView.removeAllViews()
        val inflater = rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null parent, the layout_ attributes on the inflated root are not applied; the
        // view gets default params when it is added.
        view = inflater.inflate(R.layout.fragment_event_emitter, null)
        rootView.addView(view)
        this.activity = activity
    }

    fun show(eventEmitter: EventEmitter) {
        this.eventEmitter = eventEmitter

        val relativeLayout = view.findViewById<RelativeLayout>(R.id.eventEmitterRelativeLayout)
        // Removes buttons from any earlier show() call before the current definitions are added.
        relativeLayout!!.removeAllViews()

        eventEmitter.eventDefinitions?.each {
            inflateEventDefinitionButton(relativeLayout!!, it)
        }
    }

    private fun inflateEventDefinitionButton(relativeLayout: RelativeLayout, eventDefinition: ApiEventDefinition) {
        val eventDefinitionButton = activity.layoutInflater.inflate(R.layout.fragment_event_definition_button, null)

        val id = View.generateViewId()
        eventDefinitionButton.id = id
        // The id must be appended before getLayoutParams() runs, because that method reads the
        // previous id from the second-to-last slot.
        eventDefinitionButtonIds = eventDefinitionButtonIds.plus(id)

        eventDefinitionButton.layoutParams = getLayoutParams()

        setButtonContent(eventDefinitionButton, eventDefinition)

        relativeLayout.addView(eventDefinitionButton)
    }

    private fun getLayoutParams(): RelativeLayout.LayoutParams {
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

        // Place the newest button to the right of the previous one
        if (eventDefinitionButtonIds.size > 1) {
            // For example, with three buttons the size is 3, so the new button goes right of
            // ids[1], the second one. The first button (size 1) gets no rule and sits at the
            // layout's start.
            layoutParams.addRule(RelativeLayout.RIGHT_OF, eventDefinitionButtonIds[eventDefinitionButtonIds.size - 2])
        }

        return layoutParams
    }

    private fun setButtonContent(eventDefinitionButton: View, eventDefinition: ApiEventDefinition) {
        val imageView = eventDefinitionButton.findViewById<ImageView>(R.id.imageView)
        imageView!!.setImageBitmap(eventDefinition.getImage(250))

        val textView = eventDefinitionButton.findViewById<TextView>(R.id.textView)
        textView!!.text = eventDefinition.label

        eventDefinitionButton.setOnClickListener { button ->
            onEventDefinitionButtonClick(button, eventDefinition)
        }

        // Marks definitions the emitter already holds an event for, so the button shows that state
        // when it is first drawn.
        if (eventEmitter?.hasEmittedEvent(eventDefinition.id) == true) {
            eventDefinitionButton.setBackgroundResource(R.drawable.ic_placeholder)
        }
    }

    private fun onEventDefinitionButtonClick(button: View, eventDefinition: ApiEventDefinition) {
        val inflater = activity.layoutInflater
        // Prepares the layout for the warning toast, which is only shown when attachments fail
        // validation.
        val layout = inflater.inflate(R.layout.toast_event_definition_requirement, null)
        val messageWarn = layout.findViewById<View>(R.id.messageWarn) as TextView

        // Acts as a toggle: a tap on an emitted definition cancels it and clears the marker
        // instead of opening the dialog.
        if (eventEmitter?.hasEmittedEvent(eventDefinition.id) == true) {
            eventEmitter?.cancelEvent(eventDefinition.id, activity)
            button.background = null
            return
        }

        val event = eventEmitter?.getEvent(eventDefinition.id, activity.getDriverId())
        // If the emitter gives no event for this definition and driver, the tap does nothing.
        if (event == null) {
            return
        }

        // This cast throws ClassCastException if the event does not implement
        // MultiplePicturesAttachable.
        val pictureDialog = AddMultipleAttachmentDialog.getInstance(event as MultiplePicturesAttachable)
        pictureDialog.show(activity.supportFragmentManager, "AddMultipleAttachmentDialog")

        pictureDialog.setOnDismissListener {
            if (event.checkAttachmentValid()) {
                // The marker is set as soon as attachments are valid. The event is added to the
                // emitter only once the post callback fires.
                button.setBackgroundResource(R.drawable.ic_placeholder)
                event.create(activity, object : EmittedEvent.OnEventPostedListener {
                    override fun onEventPosted() {
                        eventEmitter?.addEvent(event)
                    }
                })
            } else {
                messageWarn.text = event.displayRequiredAttachment(activity)
                val toast = Toast(activity)
                // Shifts the toast 400 px down from the vertical centre.
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 400)
                toast.duration = Toast.LENGTH_LONG
                toast.view = layout
                toast.show()
            }
        }
    }
}
