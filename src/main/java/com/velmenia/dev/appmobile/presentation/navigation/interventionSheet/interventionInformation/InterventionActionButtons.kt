/*
 * Renders the action buttons for one intervention at a producing place. On the left is a wrapping
 * row of configured buttons, sorted by their order, and on the right is a done checkbox.
 * InterventionActionButtons gets an attachment view model keyed by the realised element id and
 * sets its state once for each id. It then passes that view model, the producing place and the
 * parent callbacks to InterventionActionButton, which maps each button type to a concrete button
 * composable. The callbacks only forward clicks and results to the caller, and no other state is
 * kept here.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.interventionInformation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButton
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButtonType
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentType
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentUiState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel
import com.velmenia.dev.appmobile.presentation.shared.lib.BaseActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.AssignContainerActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.ContactActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.CreateContainerActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.DocumentsActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.EventActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.GoogleMapActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.PictureActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.ScanNfcActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.SignatureActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.ToDoCheckboxActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.WazeActionButton

/**
 * Because hiltViewModel is keyed by idElementRealised, each realised element gets its own
 * attachment view model, so attachments from different interventions do not share state. The
 * caller owns isDone, and the checkbox reports changes only through updateIsDone.
 */
@Composable
fun InterventionActionButtons(
    producingPlace: ProducingPlace,
    idElementRealised: String?,
    isDone: Boolean,
    updateIsDone: (Boolean) -> Unit,
    onDetailedCardClick: (String) -> Unit,
    onAssignContainer: (String) -> Unit,
    onCreateContainer: (Container) -> Unit,
    onScanNfc: () -> Unit,
    showHistoryDialog: () -> Unit,
    actionButtons: List<ProducingPlaceActionButton> ,
    attachmentViewModel: AttachmentFragmentViewModel = hiltViewModel(key = idElementRealised)
) {
    // The effect restarts only when idElementRealised changes, so the state is set once per id
    // rather than on every recomposition. When the id is null, nothing is set here, and the view
    // model keeps whatever state it already had.
    LaunchedEffect(idElementRealised) {
        if (idElementRealised != null) {
            // Attachments are tied to the realised element with the ROUTE_PART_REALISED type, not
            // to the producing place.
            attachmentViewModel.setUiState(
                AttachmentFragmentUiState(
                    id = idElementRealised,
                    type = AttachmentFragmentType.ROUTE_PART_REALISED,
                    8
                )
            )
        }
    }

    // SpaceBetween pins the checkbox to the far right, however many buttons the left zone holds.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier.padding(vertical = 2.dp).fillMaxWidth()
    ) {
        // LEFT ZONE: action buttons sorted by their order
        FlowRow(maxItemsInEachRow = 5) {
            // The list is sorted again on every recomposition, and the sort is stable, so buttons
            // with equal order keep their input order. For example, orders 3, 1, 1 render as the
            // second, third, then first entry. With seven buttons, the FlowRow shows five on the
            // first line and two on the next.
            actionButtons.sortedBy { it.order }.forEach { actionButton ->
                InterventionActionButton(
                    actionButton,
                    producingPlace,
                    attachmentViewModel,
                    { onDetailedCardClick(producingPlace.id) },
                    onAssignContainer,
                    onCreateContainer,
                    showHistoryDialog,
                    onScanNfc
                )
            }
        }

        // RIGHT ZONE (Always here)
        ToDoCheckboxActionButton(isDone, updateIsDone)
    }
}

/**
 * Each call draws at most one button, chosen by the type of actionButton. All clicks either go
 * through the shared attachment view model or are forwarded to callbacks supplied by
 * InterventionActionButtons.
 */
@Composable
fun InterventionActionButton(
    actionButton: ProducingPlaceActionButton,
    producingPlace: ProducingPlace,
    attachmentViewModel: AttachmentFragmentViewModel,
    openCustomFields: () -> Unit,
    onAssignContainer: (String) -> Unit,
    onCreateContainer: (Container) -> Unit,
    showHistoryDialog: () -> Unit,
    onScanNfc: () -> Unit
) {
    when (actionButton.type) {
        ProducingPlaceActionButtonType.SIGNATURE -> {
            // The signature and picture buttons both store through the shared attachment view
            // model, so their files belong to the realised element id set in the effect above.
            SignatureActionButton(actionButton, attachmentViewModel)
        }
        ProducingPlaceActionButtonType.PICTURE -> {
            PictureActionButton(actionButton, attachmentViewModel)
        }
        ProducingPlaceActionButtonType.EVENT -> {
            // Events are recorded against the producing place itself, using the PRODUCING_PLACE
            // definition type.
            EventActionButton(producingPlace.id, EventDefinitionType.PRODUCING_PLACE, actionButton)
        }
        ProducingPlaceActionButtonType.GOOGLE_MAP -> {
            // Both navigation buttons take the producing place's geoPoint as given.
            GoogleMapActionButton(actionButton, producingPlace.geoPoint)
        }
        ProducingPlaceActionButtonType.WAZE -> {
            WazeActionButton(actionButton, producingPlace.geoPoint)
        }
        ProducingPlaceActionButtonType.CUSTOM_FIELDS -> {
            // The custom fields and history buttons reuse the generic BaseActionButton and only
            // invoke the parent's handler. openCustomFields already carries the producing place
            // id.
            BaseActionButton(actionButton = actionButton, null) {
                openCustomFields()
            }
        }
        ProducingPlaceActionButtonType.WASTE_TRANSPORT_DOCUMENT -> {

        }
        ProducingPlaceActionButtonType.COMMENT -> {

        }
        ProducingPlaceActionButtonType.CREATE_CONTAINER -> {
            // The Container built by the button is passed to the parent unchanged.
            CreateContainerActionButton(actionButton, producingPlace.id) {
                onCreateContainer(it)
            }
        }
        // The String produced by the assign button is forwarded unchanged to onAssignContainer.
        ProducingPlaceActionButtonType.ASSIGN_CONTAINER ->
            AssignContainerActionButton(actionButton) { onAssignContainer(it) }

        ProducingPlaceActionButtonType.CONTACT -> {
            // The contacts and documents buttons receive the producing place's own lists directly.
            ContactActionButton(actionButton, producingPlace.contacts)
        }

        ProducingPlaceActionButtonType.SCAN_NFC -> {
            ScanNfcActionButton(actionButton) { onScanNfc() }
        }

        ProducingPlaceActionButtonType.DOCUMENTS -> {
            DocumentsActionButton(actionButton, producingPlace.documents)
        }

        ProducingPlaceActionButtonType.HISTORY -> {
            BaseActionButton(actionButton = actionButton, null) {
                showHistoryDialog()
            }
        }

        ProducingPlaceActionButtonType.ON_BOARD_WEIGHING -> {

        }
    }
}
