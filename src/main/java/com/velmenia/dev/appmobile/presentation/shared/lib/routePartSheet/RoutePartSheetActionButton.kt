/*
 * Builds the action buttons of a route part sheet. Each wraps BaseActionButton with a click
 * handler that does one of three things: shows a panel through the event bus from
 * LocalPanelDialogEventBus, shows a fragment dialog through getFragmentManager, or hands a geo
 * point to an external navigation extension. Badges come from attachment view model flows
 * collected with the lifecycle, and their initial values hide the badge until the first emission.
 * Click lambdas are remembered and keyed on the values they capture, so a new lambda is built only
 * when one of those values changes. getActionButtonSize picks a size from the tablet and
 * expanded-layout checks, and both the to-do checkbox and Modifier.actionButton use it.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButton
import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButtonType
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile
import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.commentDialog.CommentDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.contactDialog.ContactsDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog.CreateContainerDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.documentsDialog.DocumentsDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.multiplePicturesDialog.MultiplePicturesDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.EventState
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialogViewModel
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.scannerDialog.ScannerDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.signatureDialog.SignaturePanelDialog
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers.ContainerDepotAssignation
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers.DepotAssignationPanelDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.BaseActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.IconCheckbox
import com.velmenia.dev.appmobile.presentation.shared.lib.IActionButton
import com.velmenia.dev.appmobile.presentation.shared.lib.IconCheckboxParameters
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.utils.compose.getFragmentManager
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout
import com.velmenia.dev.appmobile.utils.compose.isTablet
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.navigateWithGoogleMaps
import com.velmenia.dev.appmobile.utils.extensions.navigateWithWaze
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint

/**
 * Opens a new-event panel for the given emitter. The EventState is built inside the panel content,
 * so it always reflects the emitter id and type captured when the click lambda was built.
 */
@Composable
fun EventActionButton(
    eventEmitterId: String,
    eventEmitterType: EventDefinitionType,
    actionButton: IActionButton
) {
    val eventBus = LocalPanelDialogEventBus.current

    // The lambda is keyed on the bus and both emitter values. A different emitter therefore gives
    // a new handler rather than a stale one that would open the panel for the previous target.
    val eventClick = remember(eventBus, eventEmitterType, eventEmitterId) {
        {
            eventBus.show { id: String, dismiss: () -> Unit ->
                val eventState = EventState(
                    type = eventEmitterType,
                    idEventTarget = eventEmitterId
                )

                // hiltViewModel is keyed by the id the bus passes to this panel. Panels with
                // different ids therefore get separate NewEventPanelDialogViewModel instances
                // instead of sharing the one scoped to the enclosing owner.
                val viewModel: NewEventPanelDialogViewModel =
                    hiltViewModel(key = id)

                NewEventPanelDialog(
                    dismiss = dismiss,
                    eventState = eventState,
                    viewModel = viewModel
                )
            }
        }
    }

    BaseActionButton(actionButton = actionButton, onClick = eventClick)
}

@Composable
fun PictureActionButton(
    actionButton: IActionButton,
    attachmentViewModel: AttachmentFragmentViewModel
) {
    // Starts as an empty list, so no badge shows until the view model emits. For example, three
    // pictures give a badge of "3", and an empty list gives null.
    val pictures by attachmentViewModel.pictures.collectAsStateWithLifecycle(initialValue = emptyList())
    val fragmentManager = getFragmentManager()

    BaseActionButton(
        actionButton = actionButton,
        badgeCount = if (pictures.isEmpty()) null else pictures.size.toString(),
        onClick = remember(
            fragmentManager,
            attachmentViewModel
        ) {
            {
                // With no fragment manager the click does nothing. The dialog receives the
                // pictures flow itself rather than the current snapshot, so it can follow
                // additions and removals made through the two reference callbacks. maxImages is
                // null while uiState holds no value.
                if (fragmentManager != null) MultiplePicturesDialog.getInstance(
                    label = attachmentViewModel.label.value,
                    maxImages = attachmentViewModel.uiState.value?.maxPictures,
                    images = attachmentViewModel.pictures,
                    onAddImage = AddPictureReference(attachmentViewModel),
                    onRemoveImage = RemovePictureReference(attachmentViewModel)
                ).show(
                    fragmentManager,
                    "MultiplePicturesDialog"
                )
            }
        }
    )
}

@Composable
fun CommentActionButton(
    actionButton: IActionButton,
    attachmentViewModel: AttachmentFragmentViewModel
) {
    // Kept as a State rather than delegated, so the click lambda reads comment.value when it runs
    // and passes the latest text as previousComment.
    val comment = attachmentViewModel.comment.collectAsStateWithLifecycle(initialValue = null)
    val fragmentManager = getFragmentManager()

    BaseActionButton(
        actionButton = actionButton,
        badgeCount = if (comment.value.isNullOrEmpty()) null else "1",
        onClick = remember(
            fragmentManager,
            comment,
            attachmentViewModel
        ) {
            {
                if (fragmentManager != null) CommentDialog.getInstance(
                    previousComment = comment.value,
                    onDismiss = CommentDialogResultReference(attachmentViewModel)
                ).show(fragmentManager, "CommentDialog")
            }
        }
    )
}

@Composable
fun SignatureActionButton(
    actionButton: IActionButton,
    attachmentViewModel: AttachmentFragmentViewModel
) {
    // Held as a State so the panel content reads signature.value when it is shown. The badge is
    // "1" for any non-null signature.
    val signature = attachmentViewModel.signature.collectAsStateWithLifecycle(initialValue = null)
    val eventBus = LocalPanelDialogEventBus.current

    BaseActionButton(
        actionButton = actionButton,
        badgeCount = if (signature.value != null) "1" else null,
        onClick = remember(eventBus, signature, attachmentViewModel) {
            {
                // This overload of show gives the content only a dismiss callback, unlike the
                // id-and-dismiss form used for events.
                eventBus.show { dismiss ->
                    SignaturePanelDialog(
                        dismiss = dismiss,
                        signature = signature.value,
                        saveSignatureAttachment = remember(attachmentViewModel) {
                            // Remembered inside the panel content and keyed on the view model, so
                            // recomposing the panel reuses the same save callback.
                            UpdateSignatureReference(attachmentViewModel)
                        }
                    )
                }
            }
        }
    )
}

@Composable
fun GoogleMapActionButton(actionButton: IActionButton, geoPoint: IGeoPoint) {
    // The context is captured during composition, because LocalContext can only be read there and
    // not inside the click lambda.
    val context = LocalContext.current

    BaseActionButton(
        actionButton = actionButton,
        onClick = remember(context, geoPoint) {
            { context.navigateWithGoogleMaps(geoPoint) }
        }
    )
}

@Composable
fun WazeActionButton(actionButton: IActionButton, geoPoint: IGeoPoint) {
    val context = LocalContext.current

    BaseActionButton(
        actionButton = actionButton,
        onClick = remember(context, geoPoint) {
            { context.navigateWithWaze(geoPoint) }
        }
    )
}


/**
 * Renders either an assign button or a cancel button, depending on isInDepot. The cancel variant
 * reuses the given button through copy, with a new label and type.
 */
@Composable
fun DepotAssignationActionButton(
    actionButton: ContainerActionButton,
    depotAssignation: ContainerDepotAssignation
) {
    // Starts as false, so the assign variant is rendered until the flow says the container is in a
    // depot.
    val isInDepot = depotAssignation.isInDepot.collectAsStateWithLifecycle(false)
    val listDepot = depotAssignation.listDepot.collectAsStateWithLifecycle(emptyList())
    val eventBus = LocalPanelDialogEventBus.current

    // Exactly one depot means the click calls assignToDepot immediately without showing a panel.
    // Any other count, including zero, opens DepotAssignationPanelDialog with the whole list. A
    // null id chosen there is ignored.
    if (!isInDepot.value)
        BaseActionButton(
            actionButton = actionButton,
            onClick = remember(listDepot, depotAssignation, eventBus) {
                {
                    // A single depot is assigned directly, otherwise the user picks one
                    if (listDepot.value.size == 1) depotAssignation.assignToDepot(listDepot.value.first().id)
                    else eventBus.show { dismiss: () -> Unit ->
                        DepotAssignationPanelDialog(
                            depots = listDepot.value,
                            dismiss = dismiss,
                            onClickDepot = remember(depotAssignation) {
                                { idDepot: String? ->
                                    if (idDepot.isNotNull()) depotAssignation.assignToDepot(idDepot)
                                }
                            }
                        )
                    }
                }
            }
        ) else
        BaseActionButton(
            actionButton = actionButton.copy(
                label = stringResource(R.string.cancel_rotation_compact),
                type = ContainerActionButtonType.DEPOT_CANCEL_ASSIGNATION
            ),
            onClick = remember(depotAssignation) { depotAssignation::cancelRotation }
        )
}

/**
 * Opens the scanner and forwards a scanned code to onClick. A null result is dropped, so onClick
 * only ever receives a non-null String.
 */
@Composable
fun AssignContainerActionButton(actionButton: IActionButton, onClick: (String) -> Unit) {

    val fragmentManager = getFragmentManager()
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the click lambda.
    val scanCode = stringResource(R.string.label_qr_scanner_enter_rotation)
    BaseActionButton(
        actionButton = actionButton,
        onClick = remember(fragmentManager, scanCode, onClick) {
            {
                if (fragmentManager != null) ScannerDialog.getInstance(label = scanCode) {
                    if (it != null) {
                        onClick(it)
                    }
                }.show(fragmentManager, "ScannerDialog")
            }
        }
    )
}

/**
 * Opens the container creation dialog for idProducingPlace and passes the Container the dialog
 * returns to onClick. Nothing happens when no fragment manager is available.
 */
@Composable
fun CreateContainerActionButton(
    actionButton: IActionButton,
    idProducingPlace: String,
    onClick: (Container) -> Unit
) {
    val fragmentManager = getFragmentManager()

    BaseActionButton(
        actionButton = actionButton,
        onClick = remember(fragmentManager, idProducingPlace, onClick) {
            {
                if (fragmentManager != null) {
                    CreateContainerDialog.getInstance(idProducingPlace = idProducingPlace) {
                        onClick(it)
                    }
                        .show(
                            fragmentManager,
                            "CreateContainerDialog"
                        )
                }
            }
        }
    )
}


/**
 * The button is always rendered, but a click does nothing when contacts is null or there is no
 * fragment manager.
 */
@Composable
fun ContactActionButton(
    actionButton: IActionButton,
    contacts: List<Contact>?
) {
    val fragmentManager = getFragmentManager()

    BaseActionButton(
        actionButton = actionButton,
        onClick = remember(fragmentManager, contacts) {
            {
                if (fragmentManager != null && contacts != null) {
                    ContactsDialog
                        .getInstance(contacts)
                        .show(
                            fragmentManager,
                            "ContactsDialog"
                        )
                }
            }
        })
}


/**
 * Wraps onClick in a lambda that is remembered and keyed on onClick, so the handler changes only
 * when the caller passes a new one.
 */
@Composable
fun ScanNfcActionButton(
    actionButton: IActionButton,
    onClick: () -> Unit
) {
    BaseActionButton(
        actionButton = actionButton,
        onClick = remember(onClick) { { onClick() } }
    )
}


/**
 * ifEmpty turns an empty list into null, so the button is rendered only when there is at least one
 * document. With no documents, nothing is emitted and getFragmentManager is never called.
 */
@Composable
fun DocumentsActionButton(actionButton: IActionButton, documents: List<RemoteFile>?) =
    documents?.ifEmpty { null }?.let { remoteFiles ->
        val fragmentManager = getFragmentManager()
        BaseActionButton(
            actionButton = actionButton,
            onClick = remember(fragmentManager, remoteFiles) {
                {
                    if (fragmentManager != null) DocumentsDialog
                        .getInstance(remoteFiles)
                        .show(
                            fragmentManager,
                            "DocumentsDialog"
                        )
                }
            }
        )
    }

/**
 * A square cell sized at 1.3 times the standard button. For example, on a phone in a non-expanded
 * layout it is 65dp × 1.3 = 84.5dp. It holds a checkbox icon over a done or to-do label.
 */
@Composable
fun ToDoCheckboxActionButton(
    state: Boolean,
    onClick: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .size(getActionButtonSize(ratio = 1.3f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The true state shows the visit-step icon on green, and the false state shows a plain
        // white background with no icon.
        val iconParameters = IconCheckboxParameters(
            icon = R.drawable.ic_visit_step,
            backgroundColor = R.color.unico_green
        )
        val backgroundIconParameter = IconCheckboxParameters(
            icon = null,
            backgroundColor = R.color.white
        )
        IconCheckbox(
            onTrueParameters = iconParameters,
            onFalseParameters = backgroundIconParameter,
            state = state,
            modifier = Modifier
                .fillMaxHeight(0.7f)
                .aspectRatio(1f),
            onClick = onClick
        )
        Text(
            text = stringResource(id = if (state) R.string.done else R.string.to_do),
            modifier = Modifier
                .padding(top = 2.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Returns the base size for the device class and layout, multiplied by ratio.
 */
@Composable
fun getActionButtonSize(ratio: Float = 1f): Dp {
    val isTablet = isTablet()
    val isExpended = isExpendedLayout()
    // Tablets get larger buttons than phones. Within each device class the expanded layout uses
    // the smaller size: 80dp against 100dp on tablets, and 60dp against 65dp on phones.
    val size = when {
        isTablet && isExpended -> 80.dp
        isTablet && !isExpended -> 100.dp
        !isTablet && isExpended -> 60.dp
        !isTablet && !isExpended -> 65.dp
        else -> 60.dp
    }
    // For example, a tablet in an expanded layout with ratio 1.3 gives 80dp × 1.3 = 104dp.
    return ratio * size
}

@Composable
fun Modifier.actionButton(): Modifier = this
    .padding(5.dp)
    .height(getActionButtonSize())
