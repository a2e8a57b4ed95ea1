/*
 * Builds the action controls shown for one container in the producing place sheet, in two layouts.
 * The compact row holds only the done checkbox and a "see more" button, and reports changes
 * through callbacks. The detailed row lays out the configured action buttons in their `order`,
 * then a larger done checkbox. The detailed row binds one attachment view model to the realised
 * container, and its picture, comment and signature buttons all act through that instance. No
 * state is kept here apart from that view model, so the done state shown is whatever the caller
 * passes in.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerWithIdProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButton
import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButtonType
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentType
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentUiState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel
import com.velmenia.dev.appmobile.presentation.shared.lib.BaseActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.DoneStateCheckbox
import com.velmenia.dev.appmobile.presentation.shared.lib.SquircleButtonWithText
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.CommentActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.DepotAssignationActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.EventActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.PictureActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.SignatureActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.getActionButtonSize

/**
 * Compact layout. The checkbox callback passes both the new state and the container through
 * unchanged, and `SpaceEvenly` spreads the two controls across the full width.
 */
@Composable
fun ContainerActionButtons(
    containerWithRealised: ContainerWithRealised,
    onDoneUpdate: (newState: Boolean, container: ContainerWithRealised) -> Unit,
    onMoreClick: (containerId: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ContainerDoneStateCheckbox(
            containerWithRealised = containerWithRealised,
            onDoneUpdate = onDoneUpdate,
        )

        // The id sent to `onMoreClick` is the underlying container's id, not the realised
        // container's id.
        SeeMoreActionButton {
            onMoreClick(containerWithRealised.containerWithIdProducingPlaceAndStreamAndDefinition.container.id)
        }
    }
}

/**
 * Detailed layout. The default view model is requested with the realised container's id as its
 * key, so each realised container gets its own instance within the owning store. A caller can pass
 * its own instance instead.
 */
@Composable
fun ContainerDetailedActionButtons(
    modifier: Modifier = Modifier,
    containerWithRealised: ContainerWithRealised,
    actionButtons: List<ContainerActionButton>,
    depotAssignation: ContainerDepotAssignation,
    onDoneUpdate: (newState: Boolean) -> Unit,
    showHistoryDialog: () -> Unit,
    attachmentViewModel: AttachmentFragmentViewModel = hiltViewModel(key = containerWithRealised.containerRealised.id)
) {
    // The effect is keyed on the realised id, so it runs on first composition and again whenever
    // this composable is reused for another realised container. Each run replaces the view model's
    // UI state with one that points at the current container, typed `CONTAINER_REALISED`.
    LaunchedEffect(key1 = containerWithRealised.containerRealised.id) {
        attachmentViewModel.setUiState(
            AttachmentFragmentUiState(
                id = containerWithRealised.containerRealised.id,
                type = AttachmentFragmentType.CONTAINER_REALISED,
                8
            )
        )
    }
    // `Modifier.then(modifier)` gives the same result as `modifier`. `Arrangement.End` pushes the
    // buttons and checkbox to the right edge.
    Row(
        modifier = Modifier.then(modifier),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `sortedBy` is stable, so buttons with equal `order` keep their list order. If the list
        // is empty, only the checkbox is shown.
        actionButtons.sortedBy { it.order }.forEach { actionButton ->
            ContainerActionButton(
                actionButton = actionButton,
                container = containerWithRealised.containerWithIdProducingPlaceAndStreamAndDefinition.container,
                depotAssignation = depotAssignation,
                showHistoryDialog = showHistoryDialog,
                attachmentViewModel = attachmentViewModel
            )
        }
        // The adapter drops the container argument, because this row's caller already knows the
        // container. A `sizeRatio` of 1.3 makes the checkbox larger than one default-sized action
        // button.
        ContainerDoneStateCheckbox(
            containerWithRealised = containerWithRealised,
            onDoneUpdate = { newState, _ -> onDoneUpdate(newState) },
            sizeRatio = 1.3f
        )
    }
}


/**
 * The done flag is read straight from `containerRealised`, and a tap only calls `onDoneUpdate`.
 * The checkbox and label change only when the caller recomposes with an updated container.
 */
@Composable
fun ContainerDoneStateCheckbox(
    containerWithRealised: ContainerWithRealised,
    onDoneUpdate: (newState: Boolean, container: ContainerWithRealised) -> Unit,
    sizeRatio: Float = 1f
) {
    val done = containerWithRealised.containerRealised.done
    // The column's size comes from `getActionButtonSize(sizeRatio)`, which keeps the checkbox's
    // footprint in step with the action buttons beside it.
    Column(
        modifier = Modifier.size(getActionButtonSize(sizeRatio)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // `fillMaxHeight(0.8F)` with `aspectRatio(1f)` gives a square box 80% of the column's
        // height, which leaves the remaining space for the label below.
        DoneStateCheckbox(
            modifier = Modifier.fillMaxHeight(0.8F).aspectRatio(1f),
            doneState = done,
            onDoneUpdate = { newState -> onDoneUpdate(newState, containerWithRealised) }
        )
        // The label text switches between the done and undone strings to match `done`.
        Text(
            modifier = Modifier
                .padding(top = 2.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            text = stringResource(id = if (done) R.string.collect_state_done else R.string.collect_state_undone),
            color = Color.Black,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.SemiBold
        )
    }
}


/**
 * Has a fixed icon, colours and text, and uses the default action button size (no ratio given).
 * The click is passed through unchanged.
 */
@Composable
fun SeeMoreActionButton(onClick: () -> Unit) {
    SquircleButtonWithText(
        icon = R.drawable.ic_more_step_informations,
        iconColor = R.color.action_button_information_icon_gray,
        backgroundColor = R.color.light_gray,
        buttonText = stringResource(id = R.string.see_more),
        modifier = Modifier.size(getActionButtonSize()),
        onClick = onClick
    )
}

/**
 * Chooses one composable for each action button type. The picture, comment and signature buttons
 * share the attachment view model from the detailed row.
 */
@Composable
fun ContainerActionButton(
    actionButton: ContainerActionButton,
    container: ContainerWithIdProducingPlace,
    depotAssignation: ContainerDepotAssignation,
    showHistoryDialog: () -> Unit,
    attachmentViewModel: AttachmentFragmentViewModel,
) {
    when (actionButton.type) {
        // Event buttons use the container's id as the emitter id, with
        // `EventDefinitionType.CONTAINER` as the emitter type.
        ContainerActionButtonType.EVENT -> {
            EventActionButton(
                eventEmitterId = container.id,
                eventEmitterType = EventDefinitionType.CONTAINER,
                actionButton = actionButton
            )
        }
        ContainerActionButtonType.PICTURE -> {
            PictureActionButton(actionButton, attachmentViewModel)
        }
        ContainerActionButtonType.COMMENT -> {
            CommentActionButton(actionButton, attachmentViewModel)
        }
        ContainerActionButtonType.SIGNATURE -> {
            SignatureActionButton(actionButton, attachmentViewModel)
        }
        // Both depot types use the same composable. The `actionButton` and `depotAssignation`
        // passed in decide what it shows.
        ContainerActionButtonType.DEPOT_ASSIGNATION,
        ContainerActionButtonType.DEPOT_CANCEL_ASSIGNATION,
        -> DepotAssignationActionButton(
            actionButton = actionButton,
            depotAssignation = depotAssignation
        )
        // The history button only calls the `showHistoryDialog` callback it was given by the
        // detailed row.
        ContainerActionButtonType.HISTORY -> {
            BaseActionButton(actionButton, onClick = showHistoryDialog)
        }
    }
}
