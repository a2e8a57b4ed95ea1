/*
 * A dialog shows one container of a round and lets the user set its collect state, open its
 * resource link and link it to a depot. onCreateView reads the container id from the arguments and
 * hands it to ContainerDialogViewModel. onViewCreated then subscribes to that view model's flows
 * and rebinds views on each emission. Each container emission also pushes target ids into the
 * attachment and new-event view models, re-checks the checkboxes and replaces their listeners. The
 * class is abstract, and getInstance picks the subclass and stores the id, so instances should
 * come from getInstance.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.getColorInt
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerCollectState
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.collectState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit
import com.velmenia.dev.appmobile.databinding.DialogContainerBinding
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.listDepotForContainerDialog.ListDepotForContainerDialog
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentType
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentUiState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel
import com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.NewEventFragmentUiState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.NewEventFragmentViewModel
import com.velmenia.dev.appmobile.presentation.shared.dialogs.ConfirmDialog
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.showToast
import com.velmenia.dev.appmobile.utils.extensions.ToastType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
abstract class ContainerDialog : Hilt_ContainerDialog(){

    /**
     * All three view models are obtained with viewModels() on this dialog, so the ui states set on
     * the attachment and new-event models are held for this dialog's lifetime.
     */
    private val viewModel : ContainerDialogViewModel by viewModels()
    private val attachmentFragmentViewModel: AttachmentFragmentViewModel by viewModels()
    private val newEventFragmentViewModel: NewEventFragmentViewModel by viewModels()

    /**
     * Assigned in onCreateView, so subclasses may read it only after that point; earlier access
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: DialogContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogContainerBinding.inflate(inflater)
        // Without an id the dialog dismisses itself but still returns the inflated root, because
        // onCreateView must return a non-null View.
        val idContainer = arguments?.getString(ID_CONTAINER)
            ?: return binding.root.also { dismiss() }
        // The elvis dismisses the dialog whenever setIdContainer yields null.
        viewModel.setIdContainer(idContainer)
            ?: dismiss()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel rotation
        binding.btnCancelRotation.setOnClickListener { viewModel.cancelRotation() }

        // Check if container is linked to a depot
        collectFlow(viewModel.isContainerInDepot) { isInDepot ->
            binding.btnCancelRotation.isVisible = isInDepot
            // The two controls are mutually exclusive: cancel rotation is shown only when the
            // container is in a depot, and the depot button only when it is not.
            binding.depotButtonLayout.isVisible = !isInDepot
        }
        // Show error
        collectFlow(viewModel.error) { stringId : Int ->
            showToast(getString(stringId), ToastType.ERROR)
        }
        // Ask confirmation before validating the container assignment to the depot
        collectFlow(viewModel.showConfirmationDialog) {
            // Only a true response validates the assignment; a false response leaves the view
            // model untouched.
            showConfirmDialog { response ->
                if (response) viewModel.onValidateContainerAssignmentToDepot()
            }
        }
        //Attach depot Button
        binding.depotButtonLayout.setOnClickListener { viewModel.onDepotButtonClick() }
        // Show listDepotDialog to assign a depot to the container
        collectFlow(viewModel.showListDepotForContainerDialog){
            // Each emission opens a new depot list dialog on the parent fragment manager.
            showListDepotForContainerDialog()
        }
        // Init UI
        collectFlow(viewModel.containerWithRealised) { containerWithRealised ->
            val container = containerWithRealised.containerWithIdProducingPlaceAndStreamAndDefinition.container
            val containerRealised = containerWithRealised.containerRealised

            // Container label and stream
            binding.containerLabelTextView.text = container.label
            binding.stream.text = containerWithRealised.containerWithIdProducingPlaceAndStreamAndDefinition.stream.label
            // The stream chip's background drawable is tinted with the stream's own colour, so
            // every stream label gets its colour.
            binding.stream.background.setTint(containerWithRealised.containerWithIdProducingPlaceAndStreamAndDefinition.stream.getColorInt())

            // Resource Link
            val linkResource = container.resourceLink
            // A null or empty link leaves the text view as inflated and attaches no click
            // listener.
            if(!linkResource.isNullOrEmpty()){
                binding.resourceContainerLink.text = container.resourceLink
                // The bitwise or keeps the existing paint flags and adds underlining on top.
                binding.resourceContainerLink.paintFlags = binding.resourceContainerLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                binding.resourceContainerLink.setOnClickListener {
                    // The captured link string is parsed as a Uri and offered to any app that can
                    // view it.
                    val intent = Intent(Intent.ACTION_VIEW, linkResource.toUri())

                    try {
                        requireActivity().startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        showToast(
                            getString(R.string.no_browser_installed),
                            ToastType.ERROR
                        )
                    }
                }
            }

            // Passes container id to new event fragment
            newEventFragmentViewModel.setUiState(
                NewEventFragmentUiState(
                    type = EventDefinitionType.CONTAINER,
                    idEventTarget = container.id)
            )

            // Add container realised attachments
            attachmentFragmentViewModel.setUiState(
                AttachmentFragmentUiState(
                    id = containerRealised.id,
                    type = AttachmentFragmentType.CONTAINER_REALISED,
                )
            )

            // Set correct checkbox for collect
            setCheckBoxesChecked(containerWithRealised.collectState)
            // Set checkboxes listeners
            setCheckBoxesOnClickListeners(containerWithRealised)
        }

        // Show address if available and producing place label
        collectFlow(viewModel.producingPlace) { producingPlaceWithLocationType ->
            if(producingPlaceWithLocationType.geoPoint.address != null)  {
                // The address view is made visible only when an address exists and is never hidden
                // again by this collector.
                binding.containerAddressTextView.visibility = View.VISIBLE
                binding.containerAddressTextView.text = producingPlaceWithLocationType.geoPoint.address
            }

            // The producing place label is set on every emission, with or without an address.
            binding.producingPlaceLabel.text = producingPlaceWithLocationType.label
        }

        // Replacing the window background with a transparent drawable leaves only the layout's own
        // drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Both buttons only close the dialog; collect-state changes are already sent to the view
        // model when a checkbox is clicked.
        binding.validateButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }



    private fun showListDepotForContainerDialog() {
        // A null id from the list dialog means no depot was chosen, so no assignment is made.
        ListDepotForContainerDialog.getInstance{idDepot ->  if(idDepot != null) viewModel.assignContainerToDepot(idDepot)}
            .show(parentFragmentManager, "ListDepotForContainerDialog")
    }

    /**
     * Set the correct checkbox for realised collect
     */
    private fun setCheckBoxesChecked(collectCheckboxState: ContainerCollectState) {
        // The when covers all three states, so each emission checks exactly one checkbox and
        // resets the other.
        when (collectCheckboxState) {
            ContainerCollectState.ESTIMATE -> setEstimateCheckbox()
            ContainerCollectState.CANCEL -> setNotCollectCheckbox()
            ContainerCollectState.COLLECT -> setCollectCheckbox()
        }
    }

    /**
     * Update realised when a checkbox is clicked
     */
    private fun setCheckBoxesOnClickListeners(containerWithRealised: ContainerWithRealised) {
        // The listener runs after the click has toggled the box, so isChecked is the new value
        // passed to onDoneUpdate.
        binding.collectedCheckBox.setOnClickListener {
            viewModel.onDoneUpdate(binding.collectedCheckBox.isChecked)
        }
        // The branch uses the collectState captured when this listener was set; a new listener
        // replaces it on each container emission, so it follows the latest state.
        binding.notCollectedCheckBox.setOnClickListener {
            when (binding.notCollectedCheckBox.isChecked) {
                // Checked after the click: only a COLLECT container is changed, by clearing its
                // done flag; ESTIMATE and CANCEL leave the data unchanged.
                true -> {
                    when (containerWithRealised.collectState) {
                        ContainerCollectState.COLLECT -> {
                            // Collect -> NotCollect (Touch DB)
                            viewModel.onDoneUpdate(false)
                        }

                        ContainerCollectState.ESTIMATE -> {
                            // Do nothing
                        }

                        ContainerCollectState.CANCEL -> {
                            // Already NotCollect => Do nothing
                        }
                    }
                }

                // Unchecked after the click: e.g. state CANCEL leads to onDoneUpdate(true), state
                // ESTIMATE to onCancel, and COLLECT changes nothing.
                false -> {
                    when (containerWithRealised.collectState) {
                        ContainerCollectState.COLLECT -> {
                            // Do nothing
                        }

                        ContainerCollectState.ESTIMATE -> {
                            // Cancel event -> Default state
                            viewModel.onCancel()
                        }

                        ContainerCollectState.CANCEL -> {
                            // Not Collect -> Collect (Touch DB)
                            viewModel.onDoneUpdate(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * ESTIMATE shows the not-collected box checked with the eye drawable tinted orange.
     */
    private fun setEstimateCheckbox() {
        binding.notCollectedCheckBox.isChecked = true
        binding.collectedCheckBox.isChecked = false

        binding.notCollectedCheckBox.setButtonDrawable(R.drawable.ic_checkbox_selector_eye_70dp)
        val colorStateList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.orange))
        CompoundButtonCompat.setButtonTintList(binding.notCollectedCheckBox, colorStateList)
    }

    /**
     * The not-collected box is reset to the orange eye drawable so a previous red CANCEL style
     * does not remain after switching to COLLECT.
     */
    private fun setCollectCheckbox() {
        binding.collectedCheckBox.isChecked = true
        binding.notCollectedCheckBox.isChecked = false

        binding.notCollectedCheckBox.setButtonDrawable(R.drawable.ic_checkbox_selector_eye_70dp)
        val colorStateList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.orange))
        CompoundButtonCompat.setButtonTintList(binding.notCollectedCheckBox, colorStateList)
    }

    /**
     * CANCEL uses the plain selector drawable tinted error red, which sets it apart from the
     * orange ESTIMATE style.
     */
    private fun setNotCollectCheckbox() {
        binding.notCollectedCheckBox.isChecked = true
        binding.collectedCheckBox.isChecked = false

        binding.notCollectedCheckBox.setButtonDrawable(R.drawable.ic_checkbox_selector_70dp)
        val colorStateList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.error_red))
        CompoundButtonCompat.setButtonTintList(binding.notCollectedCheckBox, colorStateList)
    }

    companion object {
        const val TAG = "ContainerDialog"
        /**
         * Bundle key shared by getInstance, which writes the id, and onCreateView, which reads it.
         */
        private const val ID_CONTAINER = "idContainer"

        /**
         * @param collectMeasureUnit
         *  Case : Capacity (L) => Return ContainerVolumeDialog
         *  Otherwise => Return ContainerTonnageDialog
         */
        fun getInstance(collectMeasureUnit: CollectMeasureUnit?, idContainer: String): ContainerDialog {
            // L gives the volume dialog; KG, null and any other unit give the tonnage dialog.
            val dialog = when(collectMeasureUnit){
                CollectMeasureUnit.L -> ContainerVolumeDialog()
                CollectMeasureUnit.KG -> ContainerTonnageDialog()
                else -> ContainerTonnageDialog()
            }
            // The id is passed through arguments rather than a constructor, so onCreateView can
            // read it from the bundle.
            dialog.arguments = Bundle().apply { putString(ID_CONTAINER, idContainer) }
            return dialog
        }
    }

    /**
     * Show confirm dialog
     */
    private fun showConfirmDialog(callback: (response: Boolean) -> Unit) {
        // The dialog's boolean result is forwarded unchanged to the callback through onDismiss.
        ConfirmDialog.getInstance(
            title = getString(R.string.confirmation_msg_remove_bac),
            type = ConfirmDialog.Type.WARNING,
            subTitle = getString(R.string.no_weight_specified),
            onDismiss = callback
        ).show(parentFragmentManager, "ConfirmDialog")
    }



}
