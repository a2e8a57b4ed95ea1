/*
 * Renders the action buttons for a producing place as a row. The first composable sorts the
 * supplied buttons by their order field and lays them out in a wrapping row, with a to-do checkbox
 * at the far right. The second composable maps each button's type to the matching shared button
 * composable. The caller's callbacks are passed through unchanged, except the custom-fields one,
 * which is bound to the producing place id. A single attachment view model, keyed by the realised
 * element id, is shared by the picture, comment and signature buttons, and it is given its state
 * once that id is non-null.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.producingPlaceInformation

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
import com.velmenia.dev.appmobile.presentation.shared.lib.IActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.AssignContainerActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.CommentActionButton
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
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint

/**
 * The default view model is requested with idElementRealised as its key, so different ids get
 * separate instances while recompositions with the same id reuse one. The same instance is handed
 * to every button below.
 */
@Composable
fun ProducingPlaceActionButtons(
    idElementRealised: String?,
    producingPlace: ProducingPlace,
    isDone: Boolean,
    updateIsDone: (Boolean) -> Unit,
    onDetailedCardClick: (String) -> Unit,
    onAssignContainer: (String) -> Unit,
    onCreateContainer: (Container) -> Unit,
    showScanNfc: () -> Unit,
    showHistoryDialog: () -> Unit,
    showOnboardWeighingDialog: () -> Unit,
    downloadTransportDocument: () -> Unit,
    actionButtons: List<ProducingPlaceActionButton>,
    attachmentViewModel: AttachmentFragmentViewModel = hiltViewModel(key = idElementRealised)
) {
    // Runs on first composition and again each time idElementRealised changes, cancelling the
    // previous run. While the id is null nothing is set, so the view model keeps whatever state it
    // already had.
    LaunchedEffect(key1 = idElementRealised) {
        if(idElementRealised != null) {
            // Tells the shared attachment view model which realised element it works for. The
            // picture, comment and signature buttons below all read and write attachments through
            // this state.
            attachmentViewModel.setUiState(
                AttachmentFragmentUiState(
                    id = idElementRealised,
                    type = AttachmentFragmentType.ROUTE_PART_REALISED,
                    8
                )
            )
        }
    }

    // SpaceBetween puts the flow row at the left and the checkbox at the right edge. Top alignment
    // keeps the checkbox level with the first line of buttons when they wrap.
    Row(
        modifier = Modifier
            .padding(vertical = 2.dp)
            .fillMaxWidth(),

        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Caps each line at five buttons. For example, seven buttons give one line of five and one
        // line of two.
        FlowRow(maxItemsInEachRow = 5) {
            // sortedBy returns a new sorted list on each recomposition and leaves the input list
            // as it is. It is a stable sort, so buttons with equal order keep their incoming
            // sequence.
            actionButtons.sortedBy { it.order }.forEach {
                // The custom-fields callback is wrapped here so that it captures
                // producingPlace.id. The child composable then only needs a no-argument click
                // handler.
                ProducingPlaceActionButton(
                    actionButton = it,
                    producingPlace = producingPlace,
                    openCustomFields = { onDetailedCardClick(producingPlace.id) },
                    onAssignContainer = onAssignContainer,
                    onCreateContainer = onCreateContainer,
                    showScanNfc = showScanNfc,
                    showHistoryDialog = showHistoryDialog,
                    downloadTransportDocument = downloadTransportDocument,
                    showOnboardWeighingDialog = showOnboardWeighingDialog,
                    attachmentViewModel = attachmentViewModel
                )
            }

        }

        // The checkbox sits outside the flow row, so it is drawn even when actionButtons is empty.
        ToDoCheckboxActionButton(isDone, updateIsDone)
    }
}


/**
 * Each call draws exactly one composable, chosen by actionButton.type. In every branch the entity
 * is cast to IActionButton, the interface the shared button composables accept.
 */
@Composable
fun ProducingPlaceActionButton(
    actionButton: ProducingPlaceActionButton,
    producingPlace: ProducingPlace,
    openCustomFields: () -> Unit,
    onAssignContainer: (String) -> Unit,
    onCreateContainer: (Container) -> Unit,
    showScanNfc: () -> Unit,
    showHistoryDialog: () -> Unit,
    downloadTransportDocument: () -> Unit,
    showOnboardWeighingDialog: () -> Unit,
    attachmentViewModel: AttachmentFragmentViewModel
) {
    when (actionButton.type) {
        // Passes the place id together with the PRODUCING_PLACE definition type. This lets the
        // event button tell which kind of entity the event is recorded against.
        ProducingPlaceActionButtonType.EVENT -> {
            EventActionButton(
                producingPlace.id,
                EventDefinitionType.PRODUCING_PLACE,
                actionButton = actionButton as IActionButton
            )
        }

        // This branch and the next two use the attachment view model whose state was set from
        // idElementRealised above.
        ProducingPlaceActionButtonType.PICTURE -> {
            PictureActionButton(actionButton as IActionButton, attachmentViewModel)
        }

        ProducingPlaceActionButtonType.COMMENT -> {
            CommentActionButton(actionButton as IActionButton, attachmentViewModel)
        }

        ProducingPlaceActionButtonType.SIGNATURE -> {
            SignatureActionButton(actionButton as IActionButton, attachmentViewModel)
        }

        // The place's geoPoint is cast to IGeoPoint, which the map buttons take as their
        // destination. The Waze branch below does the same.
        ProducingPlaceActionButtonType.GOOGLE_MAP -> {
            GoogleMapActionButton(
                actionButton as IActionButton,
                producingPlace.geoPoint as IGeoPoint
            )
        }

        ProducingPlaceActionButtonType.WAZE -> {
            WazeActionButton(actionButton as IActionButton, producingPlace.geoPoint as IGeoPoint)
        }

        // This branch, HISTORY, WASTE_TRANSPORT_DOCUMENT and ON_BOARD_WEIGHING all use the plain
        // BaseActionButton. Its click simply invokes the callback supplied by the caller.
        ProducingPlaceActionButtonType.CUSTOM_FIELDS -> {
            BaseActionButton(actionButton = actionButton as IActionButton, onClick = openCustomFields)
        }

        // Receives the place id plus the creation callback, which is called with a Container.
        ProducingPlaceActionButtonType.CREATE_CONTAINER -> {
            CreateContainerActionButton(
                actionButton as IActionButton,
                producingPlace.id,
                onCreateContainer
            )
        }

        // Only the callback is passed; it takes a String.
        ProducingPlaceActionButtonType.ASSIGN_CONTAINER -> {
            AssignContainerActionButton(actionButton as IActionButton, onAssignContainer)
        }

        // The place's contact list is passed straight through to the button.
        ProducingPlaceActionButtonType.CONTACT -> {
            ContactActionButton(actionButton as IActionButton, producingPlace.contacts)
        }

        // Clicking only calls showScanNfc; any scanning happens in the caller's handler.
        ProducingPlaceActionButtonType.SCAN_NFC -> {
            ScanNfcActionButton(actionButton as IActionButton, showScanNfc)
        }

        // The place's documents are passed straight through to the button.
        ProducingPlaceActionButtonType.DOCUMENTS -> {
            DocumentsActionButton(actionButton as IActionButton, producingPlace.documents)
        }

        ProducingPlaceActionButtonType.HISTORY -> {
            BaseActionButton(actionButton as IActionButton, onClick = showHistoryDialog)
        }

        ProducingPlaceActionButtonType.WASTE_TRANSPORT_DOCUMENT -> {
            BaseActionButton(actionButton as IActionButton, onClick = downloadTransportDocument)
        }

        ProducingPlaceActionButtonType.ON_BOARD_WEIGHING -> {
            BaseActionButton(actionButton as IActionButton, onClick = showOnboardWeighingDialog)
        }
    }
}
