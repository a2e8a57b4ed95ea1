/*
 * Shows a horizontal row of event buttons and turns the view model's flows into dialogs, a
 * notification popup and toasts. Button clicks go to the view model, which answers on
 * eventCategoryToShow, showAddMultipleAttachmentDialog, eventReadyToCreate, eventRequirementError
 * or error, and each collector opens the matching UI. Choices made in the attachment dialog and
 * the popup go back through onDismissAttachmentDialog and validateEventCreation. The view model
 * belongs to the parent fragment, so this fragment must be hosted inside one.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import com.velmenia.dev.appmobile.databinding.FragmentEventEmitterBinding
import com.velmenia.dev.appmobile.databinding.ToastEventDefinitionRequirementBinding
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.addMultipleAttachmentDialog.AddMultipleAttachmentDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDefinitionListDialog.EventDefinitionListDialog
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NewEventNotificationPopup
import com.velmenia.dev.appmobile.utils.compose.DismissibleContent
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.ToastType
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.showNotificationPopup
import com.velmenia.dev.appmobile.utils.extensions.showToast
import com.velmenia.dev.appmobile.utils.extensions.toBitmap
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class EventFragment : Hilt_EventFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentEventEmitterBinding
    /** Scoped to the hosting dialog, which sets the event type and target on this same view model. */
    private val viewModel: NewEventFragmentViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventEmitterBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.eventButtonRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // isBottomSheetFragment is read once from the current state when the adapter is built, so
        // later changes to it do not reach the adapter.
        val adapter = EventButtonAdapter(
            { viewModel.onEventButtonClick(it) },
            viewModel.uiState.value.isBottomSheetFragment
        )
        binding.eventButtonRecyclerView.adapter = adapter

        collectFlow(viewModel.eventButtons) {
            // Each emitted list replaces the adapter's whole button list.
            adapter.eventButtons = it
        }

        collectFlow(viewModel.eventCategoryToShow) {
            showListDefinitionDialog(it)
        }

        collectFlow(viewModel.showAddMultipleAttachmentDialog) {
            // Only the new event's id is passed, so the dialog works from that id alone.
            showAddMultipleAttachmentDialog(idNewEvent = it.newEvent.id)
        }

        collectFlow(viewModel.eventReadyToCreate) {
            showEventNotificationDialog(it)
        }

        collectFlow(viewModel.eventRequirementError) {
            // The error arrives as a function of Context and is turned into text here with this
            // fragment's context.
            showEventDefinitionRequirementToast(it.invoke(requireContext()))
        }

        collectFlow(viewModel.error) {
            // The emitted value is a string resource id, resolved with getString.
            showToast(getString(it), ToastType.ERROR)
        }
    }

    private fun showAddMultipleAttachmentDialog(idNewEvent: String) {
        AddMultipleAttachmentDialog
            .getInstance(idNewEvent) {
                // Whatever the dialog hands back on dismissal goes straight to the view model.
                viewModel.onDismissAttachmentDialog(it)
            }
            .show(parentFragmentManager, "AddMultipleAttachmentDialog")
    }

    private fun showListDefinitionDialog(
        newEventFragmentUiState: NewEventFragmentUiState
    ) {
        // The dialog gets the whole UI state and is shown through the parent's fragment manager.
        EventDefinitionListDialog
            .getInstance(newEventFragmentUiState)
            .show(parentFragmentManager, "ListDefinitionDialogFragment")
    }

    private fun showEventNotificationDialog(newEventInCreationWithEventDefinition: Pair<NewEventWithEvent, EventDefinition>) {
        // The popup goes through the activity's fragment manager, not the parent's, so it sits at
        // activity level.
        val supportFragmentManager = requireActivity().supportFragmentManager
        supportFragmentManager.showNotificationPopup(
            DismissibleContent { onDismissRequest ->
                val newEvent = newEventInCreationWithEventDefinition.first
                val eventDefinition = newEventInCreationWithEventDefinition.second
                val label = eventDefinition.label
                // A null logoSvg becomes an empty string before conversion, and 250 is the size
                // given to toBitmap.
                val logo = SvgString(eventDefinition.logoSvg.orEmpty()).toBitmap(250)
                NewEventNotificationPopup(label, logo) {
                    // The user's answer is handed to the view model before the popup is closed.
                    viewModel.validateEventCreation(it, newEvent)
                    onDismissRequest()
                }
            })
    }

    private fun showEventDefinitionRequirementToast(message: String) {
        val bindingToast = ToastEventDefinitionRequirementBinding.inflate(
            requireActivity().layoutInflater,
        )
        bindingToast.messageWarn.text = message
        with(Toast(requireContext())) {
            // The toast is centred vertically and moved 400 pixels down from the centre.
            setGravity(Gravity.CENTER_VERTICAL, 0, 400)
            duration = Toast.LENGTH_LONG
            view = bindingToast.root
            show()
        }
    }
}
