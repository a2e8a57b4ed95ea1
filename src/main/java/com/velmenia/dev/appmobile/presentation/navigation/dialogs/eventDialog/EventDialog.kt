/*
 * Shows the details of one route-part event in a dialog and lets the user record whether it was
 * collected and what volume. The route-part id travels from getInstance through the fragment
 * arguments into EventDialogViewModel, whose flows then fill the labels, contact block and
 * collection controls. User input (checkbox clicks, typed volume, the add-site button) goes
 * straight back to that view model, and its re-emitted state updates the controls again. The
 * attachment and new-event view models are handed state built from the realised route part and
 * from the event's contact.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.local.models.fullName
import com.velmenia.dev.appmobile.databinding.DialogEventBinding
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentType
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentUiState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel
import com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.NewEventFragmentUiState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.NewEventFragmentViewModel
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.configureForEventDialog
import com.velmenia.dev.appmobile.utils.extensions.hideKeyboard
import com.velmenia.dev.appmobile.utils.extensions.remove
import com.velmenia.dev.appmobile.utils.extensions.setOnFocusAndTextChangedListener
import com.velmenia.dev.appmobile.utils.extensions.showErrorDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class EventDialog : Hilt_EventDialog() {

    private lateinit var binding: DialogEventBinding

    /**
     * Runs after the dialog is dismissed; it is a no-op unless getInstance supplied a callback.
     */
    private var onDismiss: () -> Unit = {}

    /**
     * All three view models use this dialog as their owner, so each keeps its state for as long as
     * the dialog exists.
     */
    private val viewModel by viewModels<EventDialogViewModel>()
    private val attachmentFragmentViewModel by viewModels<AttachmentFragmentViewModel>()
    private val newEventFragmentViewModel by viewModels<NewEventFragmentViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogEventBinding.inflate(inflater)
        // remove() is called when the argument is missing, and also when setIdEventRoutePart
        // returns null.
        arguments?.getString(ID_EVENT_ROUTE_PART)?.let {
            viewModel.setIdEventRoutePart(it) ?: remove()
        } ?: remove()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dialog and its window are nullable, so the window setup is skipped when either is
        // absent.
        dialog?.window?.configureForEventDialog()

        // Both buttons only close the dialog, because volume and checkbox changes were already
        // sent to the view model as they happened.
        binding.validateButton.setOnClickListener {
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        collectFlow(viewModel.event) {
            binding.eventLabelTextView.text = it.label
            // The click listener is set again on each emission, so the dialer always uses the
            // phone number of the latest event.
            binding.phoneLayout.setOnClickListener { _ ->
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                intent.data = Uri.parse("tel:" + it.contact?.phone)
                requireActivity().startActivity(intent)
            }
            if (it.estimatedVolume != null) {
                binding.estimatedVolumeTextView.visibility = View.VISIBLE
                binding.estimatedVolumeTextView.text = getString(R.string.cubic_meters_estimated, it.estimatedVolume)
            } else binding.estimatedVolumeTextView.visibility = View.GONE

            if (it.description == null) binding.descriptionTextView.visibility = View.GONE else binding.descriptionTextView.text = it.description

            // The address, site and container rows are only made visible here, each when its value
            // is non-null.
            if (it.geoPoint.address != null) {
                binding.labelAddress.visibility = View.VISIBLE
                binding.txtAddress.visibility = View.VISIBLE
                binding.labelAddress.text = it.geoPoint.address
            }
            if (it.targetProducingPlace?.label != null) {
                binding.labelTargetSite.visibility = View.VISIBLE
                binding.txtSite.visibility = View.VISIBLE
                binding.labelTargetSite.text = it.targetProducingPlace?.label
            }
            if (it.targetContainer?.label != null) {
                binding.labelTargetContainer.visibility = View.VISIBLE
                binding.txtContainer.visibility = View.VISIBLE
                binding.labelTargetContainer.text = it.targetContainer?.label
            }
            // Unlike the rows above, the contact block is shown or hidden on every emission.
            if (it.contact != null) {
                binding.eventEmitterFragmentLayout.visibility = View.VISIBLE
                binding.contactInfoAddressTextView.visibility = View.VISIBLE
                binding.contactInfoAddressTextView.text = it.contact.address
                binding.contactInfoNameTextView.visibility = View.VISIBLE
                binding.contactInfoNameTextView.text = it.contact.fullName()
                binding.phoneLayout.visibility = View.VISIBLE
                binding.contactInfoPhoneTextView.text = it.contact.phone
            } else {
                binding.eventEmitterFragmentLayout.visibility = View.GONE
                binding.contactInfoAddressTextView.visibility = View.GONE
                binding.contactInfoNameTextView.visibility = View.GONE
                binding.phoneLayout.visibility = View.GONE
            }

            // Set Event Creation Values
            it.contact?.id?.let {
                newEventFragmentViewModel.setUiState(NewEventFragmentUiState(
                    type = EventDefinitionType.PRODUCER,
                    idEventTarget = it
                ))
            }
        }

        collectFlow(viewModel.showButtonAddProducingPlace) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when it appears.
            binding.btnAddSite.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        collectFlow(viewModel.producingPlaceSearchByIdRefError) { type ->
            context?.showErrorDialog(type) {
                viewModel.onAddProducingPlaceClick()
            }
        }

        collectFlow(viewModel.routePartRealised) {
            attachmentFragmentViewModel.setUiState(AttachmentFragmentUiState(
                id = it.id,
                type = AttachmentFragmentType.ROUTE_PART_REALISED
            ))

            binding.collectedCheckBox.isChecked = it.done
            // The two boxes are always opposites: done = true checks collectedCheckBox and clears
            // notCollectedCheckBox.
            binding.notCollectedCheckBox.isChecked = !binding.collectedCheckBox.isChecked
            // Skipped while the field has focus, so an emission caused by the user's own typing,
            // e.g. "1.5", does not overwrite the text they are editing.
            if (!binding.volumeCollectedEditText.hasFocus()) binding.volumeCollectedEditText.setText(it.eventRealisedMeta?.volumeM3?.toString())
        }

        binding.volumeCollectedEditText.setOnFocusAndTextChangedListener(
            onFocusOut = { hideKeyboard() },
            onChange = {
                viewModel.onCollectedVolumeChanged(binding.volumeCollectedEditText.text.toString())
            }
        )

        // Both boxes call the same argument-less handler, and the checked states are set only from
        // the routePartRealised emission above.
        binding.collectedCheckBox.setOnClickListener {
            viewModel.onCheckboxClicked()
        }

        binding.notCollectedCheckBox.setOnClickListener {
            viewModel.onCheckboxClicked()
        }

        binding.btnAddSite.setOnClickListener {
            viewModel.onAddProducingPlaceClick()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The stored callback runs after the framework's own dismiss handling.
        onDismiss()
    }

    companion object {
        const val TAG = "EventDialog"
        private const val ID_EVENT_ROUTE_PART = "idEventRoutePart"
        fun getInstance(
            idEventRoutePart: String,
            onDismiss: () -> Unit = {},
        ): EventDialog =
            EventDialog().apply {
                // The id goes into the arguments bundle, which the framework restores on
                // recreation, while the callback is held only in the instance field.
                arguments = Bundle().apply { putString(ID_EVENT_ROUTE_PART, idEventRoutePart) }
                this.onDismiss = onDismiss
            }
    }
}
