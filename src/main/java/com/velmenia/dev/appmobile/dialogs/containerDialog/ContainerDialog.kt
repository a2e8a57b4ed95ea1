/*
 * Shows a popup for one container and fills it with the container's label, address, producing
 * place, stream, resource link, collect check boxes, attachments and events. It also lets the user
 * send the container to the round's depot. show() stores the container and registers this dialog
 * as its collect-update listener. Closing the popup in any way pushes the container to the view
 * model, clears the dark filter and unregisters the listener. The depot button asks for
 * confirmation when no collected value exists, then sets idDepot, reports the exit from rotation
 * and swaps the two depot layouts. The factory picks the volume dialog for the litre unit and the
 * tonnage dialog otherwise.
 */
package com.velmenia.dev.appmobile.dialogs.containerDialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.components.AttachmentComponent
import com.velmenia.dev.appmobile.components.EventEmitterComponent
import com.velmenia.dev.appmobile.dialogs.ConfirmDialog
import com.velmenia.dev.appmobile.models.ApiContainerDefinition
import com.velmenia.dev.appmobile.models.container.NaviContainer
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.models.place.NaviPlace
import com.velmenia.dev.appmobile.models.producingPlace.NaviProducingPlace
import com.velmenia.dev.appmobile.utils.LayoutUtil
import com.velmenia.dev.appmobile.models.interfaces.linkCheckBoxesTogetherAndWithCollectable
import com.velmenia.dev.appmobile.models.interfaces.setCheckBoxValues

/**
 * One instance is reused across show calls: the view, popup and listeners are built once in init,
 * and only the content is refreshed per container.
 */
abstract class ContainerDialog(
        val rootView: View,
        val navigationActivity: NavigationActivity
) : Collectable.OnCollectUpdateListener {

    /**
     * Inflated once with no parent, so show() rewrites its text fields on every call.
     */
    val view: View
    var eventEmitterComponent: EventEmitterComponent
    val popupWindow: PopupWindow

    val collectedCheckBox: CheckBox
    val notCollectedCheckBox: CheckBox
    /**
     * Stays null until the first show, so onPictureTaken does nothing before a container has been
     * displayed.
     */
    var attachmentComponent: AttachmentComponent? = null

    var depotDisplayLayout: ConstraintLayout
    var depotButtonLayout: ConstraintLayout

    /**
     * Set by show; the dismiss listener asserts it is non-null, so the popup must only be shown
     * through show().
     */
    var container: NaviContainer? = null

    /**
     * Initialization block
     */
    init {
        val inflater = rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.dialog_container, null)

        eventEmitterComponent = EventEmitterComponent(view.findViewById<RelativeLayout>(R.id.relativeLayoutEventPlaceholder) as ViewGroup, this.navigationActivity)
        //Instantiating the popup
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Elevation 40 gives the popup a shadow above the map content.
        popupWindow.elevation = 40f
        // Runs for the validate button, the cancel button and any other dismissal, so every close
        // path saves the container the same way.
        popupWindow.setOnDismissListener {
            // Applying changes to the container
            navigationActivity.navigationActivityViewModel.updateContainerRealised(container!!)
            navigationActivity.removeDarkFilter()
            // Unregisters so that this dialog stops reacting to updates from a container it no
            // longer displays before show attaches the next one.
            container?.removeCollectUpdateListener(this)
        }
        //When click on button the popup gets closed eventually
        view.findViewById<Button>(R.id.validateButton)!!.setOnClickListener {
            // Both buttons only dismiss; the saving happens in the dismiss listener, so validate
            // and cancel currently have the same effect.
            popupWindow.dismiss()
        }
        view.findViewById<Button>(R.id.cancelButton)!!.setOnClickListener {
            popupWindow.dismiss()
        }

        // Init check boxes
        collectedCheckBox = view.findViewById<CheckBox>(R.id.collectedCheckBox)!!
        notCollectedCheckBox = view.findViewById<CheckBox>(R.id.notCollectedCheckBox)!!

        // Init depot layout
        depotDisplayLayout = view.findViewById<ConstraintLayout>(R.id.depotDisplayLayout)!!
        depotButtonLayout = view.findViewById<ConstraintLayout>(R.id.depotButtonLayout)!!

        // On click on button to remove container from rotation
        depotButtonLayout.setOnClickListener {
            // Get the depot id
            val idDepot: String? = navigationActivity.naviRoundWrapper?.depot?.id
            // With no depot on the current round, the click does nothing.
            if (idDepot != null) {
                // Check if the container was realised before ask for removing if not
                if (container?.collectedValue == null) {
                    // We ask for confirmation to send to depot, as no tonnage has been set yet
                    ConfirmDialog.getInstance(
                            UninavApplication.context.getString(R.string.confirmation_msg_remove_bac),
                            ConfirmDialog.Type.WARNING,
                            UninavApplication.context.getString(R.string.no_weight_specified)
                    ).also {
                        it.show(navigationActivity.supportFragmentManager, "ConfirmDialog")
                        // The removal runs only when the user confirmed; a refusal leaves the
                        // container unchanged.
                        it.setOnDismissListener { confirmed ->
                            if (confirmed)
                                removeContainerFromRotation(idDepot)
                        }
                    }
                } else {
                    removeContainerFromRotation(idDepot)
                }
            }
        }
    }

    /**
     * Sets the depot id first, because setDepotLayoutsVisibility reads idDepot afterwards to hide
     * the button and show the depot display.
     */
    private fun removeContainerFromRotation(idDepot: String) {
        // Change container attribute
        container?.idDepot = idDepot

        // Update view model
        container?.let { navigationActivity.navigationActivityViewModel.containerExitRotation(it) }

        // Display that it is not possible anymore to send to depot
        setDepotLayoutsVisibility(container, depotDisplayLayout, depotButtonLayout)
    }

    /**
     * Order matters: the container must be stored before the depot click handler or the dismiss
     * listener can use it, and the content is filled before the popup is shown.
     */
    open fun show(container: NaviContainer) {
        container.addCollectUpdateListener(this)
        this.container = container
        val producingPlace: NaviProducingPlace? = navigationActivity.naviRoundWrapper
                ?.getProducingPlaceByContainerId(container.id)
        // Missing producing place or place lookups fall back to empty strings, so the text views
        // are cleared instead of keeping the previous container's values.
        val producingPlaceLabel = producingPlace?.label ?: ""
        val place: NaviPlace? = producingPlace?.let { navigationActivity.naviRoundWrapper?.getPlaceByProducingPlaceId(it.id) }
        val address: String = place?.address ?: ""

        view.findViewById<TextView>(R.id.containerLabelTextView)!!.text = container.label
        view.findViewById<TextView>(R.id.containerAddressTextView)!!.text = address
        view.findViewById<TextView>(R.id.producingPlaceLabel)!!.text = producingPlaceLabel

        val stream: TextView = view.findViewById<TextView>(R.id.stream)!!
        stream.text = container.typeLabel
        // Tints the existing background drawable with the stream's color instead of replacing it.
        stream.background.setTint(container.typeColor)

        //Display resource && link
        val resourceLink = container.resourceLink
        view.findViewById<TextView>(R.id.resourceContainerLink)!!.apply {
            text = resourceLink
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG //underline the link

            //clicking on the link opens a browser
            setOnClickListener {
                // An empty link does nothing; otherwise an ACTION_VIEW intent opens it in an
                // external app.
                if (resourceLink.isEmpty()) return@setOnClickListener
                Intent(Intent.ACTION_VIEW, Uri.parse(resourceLink)).run {
                    try {
                        navigationActivity.startActivity(this)
                    } catch (e: ActivityNotFoundException) {
                        // No app can open this link, so the click does nothing.
                    }
                }
            }
        }

        //Display eventual flag if container recovery not done
        LayoutUtil.setCheckBoxValues(collectedCheckBox, notCollectedCheckBox, container.isCollected)

        //Link checkboxes together
        LayoutUtil.linkCheckBoxesTogetherAndWithCollectable(collectedCheckBox, notCollectedCheckBox, container as Collectable)

        //Init component for attachment management
        attachmentComponent = AttachmentComponent(view, container, navigationActivity, REQUEST_IMAGE_CAPTURE)

        //Event Component init
        eventEmitterComponent.show(container)

        // Set visibility of the depot container display layouts
        setDepotLayoutsVisibility(container, depotDisplayLayout, depotButtonLayout)

        //Show the popup centered with a lateral offset
        popupWindow.showAtLocation(rootView, Gravity.CENTER, LATERAL_DIALOG_OFFSET, VERTICAL_DIALOG_OFFSET)
        // Paired with removeDarkFilter in the dismiss listener.
        navigationActivity.setDarkFilter()
    }

    private fun setDepotLayoutsVisibility(
            container: NaviContainer?,
            depotDisplayLayout: ConstraintLayout,
            depotButtonLayout: ConstraintLayout
    ) {
        // Example: idDepot "D1" gives display VISIBLE and button GONE, while a null idDepot gives
        // the reverse, so exactly one of the two layouts is ever visible.
        depotDisplayLayout.visibility = if (container?.idDepot == null) View.GONE else View.VISIBLE
        depotButtonLayout.visibility = if (container?.idDepot == null) View.VISIBLE else View.GONE
    }

    fun onPictureTaken() {
        attachmentComponent?.onPictureTaken()
    }

    companion object {
        /**
         * Request code that callers match against the camera activity result before calling
         * onPictureTaken.
         */
        const val REQUEST_IMAGE_CAPTURE = 1111
        private const val LATERAL_DIALOG_OFFSET = 50
        private const val VERTICAL_DIALOG_OFFSET = 0


        @JvmStatic
        fun getContainerDialogInstance(
                rootView: View,
                navigationActivity: NavigationActivity,
                collectMeasureUnit: ApiContainerDefinition.CollectMeasureUnit?
        ): ContainerDialog {
            // Only the unit l selects the volume dialog; null and every other unit fall through to
            // the tonnage dialog.
            return when (collectMeasureUnit) {
                ApiContainerDefinition.CollectMeasureUnit.l -> ContainerVolumeDialog(rootView, navigationActivity)
                else -> ContainerTonnageDialog(rootView, navigationActivity)
            }
        }
    }
}
