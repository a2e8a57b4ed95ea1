/*
 * Shows one producing place of a route part in a dialog, with its label, cover picture, contacts,
 * documents and a list of its containers, and opens a child dialog for each action. getInstance
 * stores the host callbacks in fields and the route part id in the arguments. onCreateView hands
 * that id to ProducingPlaceSheetViewModel, and onViewCreated then collects the view model's flows
 * to fill the views. Child dialogs report back through lambdas that call view model methods such
 * as updateContainerEstimation, createContainer or addContainerByReference. Adding an event is the
 * exception: this dialog hands a composable panel to the host, closes itself, and opens a fresh
 * copy of itself once that panel is disposed.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlaceDialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile
import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit
import com.velmenia.dev.appmobile.databinding.DialogProducingPlaceBinding
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.contactDialog.ContactsDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.ContainerDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog.CreateContainerDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.documentsDialog.DocumentsDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.imageDialog.ImageDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.EventState
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialogViewModel
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlacePictureDialog.ProducingPlacePictureDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.scannerDialog.ScannerDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.suggestFillingRateDialog.SuggestFillingRateDialog
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentType
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentUiState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.ProducingPlaceSheetViewModel
import com.velmenia.dev.appmobile.presentation.shared.dialogs.ConfirmDialog
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.reload
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class ProducingPlaceDialog : Hilt_ProducingPlaceDialog() {

    companion object {
        const val TAG = "ProducingPlaceDialog"

        fun getInstance(
            idProducingPlaceRoutePart: String,
            onDismiss: () -> Unit,
            showPanelDialog: (@Composable (key: String, onDismiss: () -> Unit) -> Unit) -> Unit
        ): ProducingPlaceDialog {
            // Lambdas cannot be stored in a Bundle, so the callbacks are kept only in fields. Only
            // the id goes into the arguments, which the framework keeps when it recreates the
            // fragment.
            val dialog = ProducingPlaceDialog()
            dialog.onDismiss = onDismiss
            dialog.showPanelDialog = showPanelDialog
            val arguments = Bundle()
            arguments.putString("idProducingPlaceRoutePart", idProducingPlaceRoutePart)
            dialog.arguments = arguments

            return dialog
        }
    }

    private lateinit var binding: DialogProducingPlaceBinding
    /**
     * Only getInstance assigns this, and onViewCreated checks isInitialized to tell a
     * framework-recreated instance from one built by getInstance.
     */
    private lateinit var showPanelDialog: (@Composable (String, () -> Unit) -> Unit) -> Unit

    /**
     * Scoped to this fragment by viewModels(), so each instance, including the copy reopened after
     * the event panel, gets its own view model.
     */
    private val viewModel: ProducingPlaceSheetViewModel by viewModels()

    private val attachmentFragmentViewModel: AttachmentFragmentViewModel by viewModels()

    /**
     * Defaults to a no-op so that onDismiss can run safely on an instance not built through
     * getInstance.
     */
    private var onDismiss = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogProducingPlaceBinding.inflate(inflater)

        // The dialog dismisses itself when the argument is missing, or when
        // setIdProducingPlaceRoutePart returns null.
        arguments?.getString("idProducingPlaceRoutePart")?.let { id ->
            viewModel.setIdProducingPlaceRoutePart(id) ?: run {
                dismiss()
            }
        } ?: run {
            dismiss()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the framework without getInstance: the panel and dismiss callbacks are gone.
        if (!::showPanelDialog.isInitialized) {
            dismiss()
            return
        }

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.validateButton.setOnClickListener {
            dismiss()
        }

        // The list stays hidden behind the progress bar until the first emission of
        // viewModel.containers swaps them.
        binding.containerRecyclerView.visibility = View.GONE

        binding.fragmentProgressBar.visibility = View.VISIBLE

        binding.addExistingContainerButtonImage.setOnClickListener {
            showScannerDialog()
        }

        collectFlow(viewModel.producingPlace) { producingPlace ->
            binding.containerLabelTextView.text = producingPlace.label

            // These lines only ever hide the PDF button and the cover. For example, a place with
            // no pictures and a blank cover url has its cover hidden here, and again by the
            // null-cover branch below if cover is null.
            if (producingPlace.documents.isNullOrEmpty()) {
                binding.imgListPdf.visibility = View.GONE
            }

            if (producingPlace.pictures.isNullOrEmpty() && producingPlace.cover?.url.isNullOrEmpty()) {
                binding.coverPicture.visibility = View.GONE
            }

            producingPlace.cover?.let { picture ->
                showCover(producingPlace, picture)
            } ?: run {
                binding.coverPicture.visibility = View.GONE
            }

            // Listeners are reassigned on every emission, so each one captures the latest
            // producingPlace instead of the first one.
            binding.addEventBtn.setOnClickListener {
                showNewEventDialog(producingPlace.id)
            }

            // The contacts and documents buttons get a listener only when their list is non-null.
            // Otherwise they keep any earlier listener or none.
            producingPlace.contacts?.let {
                binding.buttonContacts.setOnClickListener {
                    showContactsDialog(producingPlace.contacts)
                }
            }

            producingPlace.documents?.let {
                binding.imgListPdf.setOnClickListener {
                    showDocumentsDialog(producingPlace.documents)
                }
            }

            binding.createContainerButton.setOnClickListener {
                showCreateContainerDialog(producingPlace.id)
            }
        }

        // Each emitted id is wrapped into a new AttachmentFragmentUiState of type
        // ROUTE_PART_REALISED for the attachment view model.
        collectFlow(viewModel.idRoutePartRealised) {
            attachmentFragmentViewModel.setUiState(
                AttachmentFragmentUiState(
                    it,
                    AttachmentFragmentType.ROUTE_PART_REALISED,
                    8
                )
            )
        }

        // Cancelling a rotation waits for a confirmation. A fill-rate change from the row is
        // applied at once, while the action button first asks SuggestFillingRateDialog and then
        // applies the same update.
        val containerRecyclerViewAdapter = ContainerRecyclerViewAdapter(
            onContainerClick = {
                showContainerDialog(
                    it.containerWithIdProducingPlaceAndStreamAndDefinition.container.id,
                    it.containerWithIdProducingPlaceAndStreamAndDefinition.containerDefinition.measureUnit
                )
            },
            onCancelRotationClick = { container ->
                showConfirmDialog { result ->
                    if (result) {
                        viewModel.cancelLastRotation(container)
                    }
                }
            },
            onContainerEstimationChanged = { container, fillRate ->
                viewModel.updateContainerEstimation(container, fillRate)
            },
            onContainerActionClick = { container ->
                showSuggestFillingRateDialog { fillRate ->
                    viewModel.updateContainerEstimation(container, fillRate)
                }
            }
        )

        binding.containerRecyclerView.adapter = containerRecyclerViewAdapter
        binding.containerRecyclerView.layoutManager = LinearLayoutManager(context)

        // Each emission replaces the adapter's whole list, then shows the list and hides the
        // progress bar.
        collectFlow(viewModel.containers) { containers ->
            containerRecyclerViewAdapter.containers = containers

            binding.containerRecyclerView.visibility = View.VISIBLE

            binding.fragmentProgressBar.visibility = View.GONE
        }
    }

    private fun showCover(
        producingPlace: ProducingPlace,
        cover: RemoteFile
    ) {
        // An empty url skips loading the image, but the click listener below is still attached.
        if (cover.url.isNotEmpty()) {
            Glide
                .with(this)
                .setDefaultRequestOptions(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .load(cover.url)
                .fitCenter()
                .into(binding.coverPicture)
        }
        binding.coverPicture.setOnClickListener {
            // A lone cover opens a single-image viewer, and anything more opens the picture
            // gallery dialog.
            if (hasOnlyCover(producingPlace)) {
                ImageDialog.getInstance(cover.url)
                    .show(parentFragmentManager, "ImageDialog")
                return@setOnClickListener
            }

            ProducingPlacePictureDialog.getInstance(producingPlace)
                .show(parentFragmentManager, "ProducingPlacePictureDialog")
        }
    }

    /**
     * True when the cover has a non-empty url and there are fewer than two pictures. For example,
     * a cover url with pictures null gives 0 < 2, which is true. A cover url with two pictures
     * gives false, and so does a null cover whatever the pictures.
     */
    private fun hasOnlyCover(producingPlace: ProducingPlace): Boolean {
        return !producingPlace.cover?.url.isNullOrEmpty() &&
                (producingPlace.pictures?.size ?: 0) < 2
    }


    private fun showSuggestFillingRateDialog(
        onDismiss: (fillingRate: Int) -> Unit
    ) {
        // The chosen rate is passed back to the caller's lambda, which here forwards it to
        // updateContainerEstimation.
        SuggestFillingRateDialog.getInstance(
            onDismiss = onDismiss
        ).show(parentFragmentManager, "SuggestFillingRateDialog")
    }

    private fun showConfirmDialog(
        onDismiss: (result: Boolean) -> Unit
    ) {
        // The boolean result reaches the adapter callback, which cancels the last rotation only on
        // true.
        ConfirmDialog.getInstance(
            title = getString(R.string.confirm_remove_container),
            type = ConfirmDialog.Type.WARNING,
            onDismiss = onDismiss
        ).show(parentFragmentManager, "ConfirmDialog")
    }

    /**
     * A null list is turned into an empty list before it is passed to DocumentsDialog.
     */
    private fun showDocumentsDialog(documents: List<RemoteFile>?) {
        DocumentsDialog.getInstance(
            documents = documents.orEmpty()
        ).show(parentFragmentManager, "DocumentsDialog")
    }

    private fun showScannerDialog() {
        // A null scan result is ignored. A non-null id is treated as a container reference to add.
        ScannerDialog.getInstance(
            label = getString(R.string.label_qr_scanner_enter_rotation),
            listener = { scannedId ->
                scannedId?.let {
                    viewModel.addContainerByReference(scannedId)
                }
            }
        ).show(
            parentFragmentManager,
            "ScannerDialog"
        )
    }

    private fun showNewEventDialog(idProducingPlace: String?) {
        // The composable runs inside the host's panel, outside this fragment, so it reads its
        // FragmentManager from the compose helper instead of parentFragmentManager.
        showPanelDialog { idDialog, dismiss ->
            val fragmentManager = com.velmenia.dev.appmobile.utils.compose.getFragmentManager()

            NewEventPanelDialog(
                dismiss = dismiss,
                eventState = EventState(
                    type = EventDefinitionType.PRODUCING_PLACE,
                    idEventTarget = idProducingPlace
                ),
                viewModel = hiltViewModel<NewEventPanelDialogViewModel>(key = idDialog)
            )

            // Reopen this dialog once the event panel is closed
            DisposableEffect(Unit) {
                // When the panel leaves composition, a new dialog is built with the same route
                // part id and the same callbacks, then shown under TAG. If no FragmentManager was
                // found, nothing is reopened.
                onDispose {
                    fragmentManager?.let {
                        getInstance(
                            idProducingPlaceRoutePart = arguments?.getString(
                                "idProducingPlaceRoutePart"
                            )!!,
                            onDismiss = onDismiss,
                            showPanelDialog = showPanelDialog
                        ).show(fragmentManager, TAG)
                    }
                }
            }
        }

        // Closing here also runs the host's onDismiss callback through the override below, before
        // the replacement copy is shown.
        dismiss()
    }

    private fun showContactsDialog(contacts: List<Contact>?) {
        ContactsDialog.getInstance(
            contacts = contacts.orEmpty()
        ).show(parentFragmentManager, "ContactsDialog")
    }

    /**
     * The reference entered in CreateContainerDialog is passed to createContainer, and the new
     * container is expected to arrive through viewModel.containers.
     */
    private fun showCreateContainerDialog(idProducingPlace: String) {
        CreateContainerDialog
            .getInstance(
                idProducingPlace = idProducingPlace,
                listener = { reference ->
                    viewModel.createContainer(reference)
                }
            )
            .show(parentFragmentManager, "CreateContainerDialog")
    }

    private fun showContainerDialog(
        idContainer: String,
        collectMeasureUnit: CollectMeasureUnit?
    ) {
        // Passing the container definition's measure unit lets ContainerDialog work with that
        // container's unit.
        ContainerDialog.getInstance(
            collectMeasureUnit = collectMeasureUnit,
            idContainer = idContainer
        ).show(parentFragmentManager, "ContainerDialog")
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        reload()
    }

    /**
     * This runs on every dismissal, including the self-dismissals in onCreateView, in
     * onViewCreated and before the event panel opens.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismiss()
    }
}
