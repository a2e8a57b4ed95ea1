/*
 * Renders a container's row in the producing-place sheet and its detailed card, and handles
 * measure input and depot assignation by swiping. ContainerCard reads depot state from the
 * ContainerDepotAssignation flows and wraps the row in SlidingCard. SlidingCard animates a
 * foreground card over a background action strip, snaps it open or shut when the drag ends, and
 * reports the settled position through onLock or onUnlock. ContainerCard turns those reports into
 * assignToDepot or cancelRotation. The row and the detailed card share ContainerMeasureCard, which
 * shows a volume panel or entity-number and weight fields depending on the definition's measure
 * unit. ContainerDetailedCard passes the container id to ContainerDialogViewModel first and draws
 * its content once the container arrives.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import kotlinx.coroutines.flow.filterNotNull
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerLastFillingRate
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.progress
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.ContainerDialogViewModel
import com.velmenia.dev.appmobile.presentation.shared.lib.SquircleButtonWithText
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.AnimatedDetailedCard
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.DetailedCardParameters
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.EventProducerHistory
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.FillingRateInputPanel
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.ClickableInputCard
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.TextInputCard
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.getIdentityCardDimensions
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.container.ContainerInformation
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.toBitmap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Shows one container as a swipeable row. Sliding the card right by the width of the depot button
 * asks for a depot assignation, and sliding it back cancels it. All measure and done edits are
 * passed unchanged to the caller's callbacks.
 */
@Composable
fun ContainerCard(
    containerWithRealised: ContainerWithRealised,
    depotAssignation: ContainerDepotAssignation,
    onVolumeProgressUpdate: (Int?, ContainerWithRealised) -> Unit,
    onEntityNumberUpdate: (Int?, String) -> Unit,
    onWeightUpdate: (Double?, String) -> Unit,
    onDoneUpdate: (Boolean, ContainerWithRealised) -> Unit,
    onMoreClick: (String) -> Unit
) {

    // Until each flow emits, the card behaves as if depot assignation is disabled, the container
    // is not in a depot and no depots exist.
    val depotListIsEnabled by depotAssignation.isEnabled.collectAsStateWithLifecycle(false)
    val isInDepot by depotAssignation.isInDepot.collectAsStateWithLifecycle(false)
    val depotList by depotAssignation.listDepot.collectAsStateWithLifecycle(emptyList())
    // With depots disabled the locking offset is 0 dp, so the card has nowhere to slide to and the
    // background button has zero width.
    val listDepotButtonSize = if (depotListIsEnabled) 100.dp else 0.dp
    val local = LocalDensity.current
    // Pixel form of the locking offset, used when the card is moved from code rather than by a
    // drag.
    val listDepotButtonWidthPx: Float = with(local) { listDepotButtonSize.toPx() }
    // The offset state is created here and handed to SlidingCard so that this composable can move
    // the card itself, both when the depot state changes and when the depot dialog closes with no
    // choice.
    val offsetState = remember {
        mutableFloatStateOf(0f)
    }
    val panelDialogEventBus = LocalPanelDialogEventBus.current
    // The first component carries the realised data, such as shouldCollect. The second component
    // is split again into container, stream and definition for the information column.
    val (containerRealised, containerWithLastAndIdProducingPlaceAndStreamAndContainerDefinition) =
        containerWithRealised
    val (container, stream, containerDefinition) =
        containerWithLastAndIdProducingPlaceAndStreamAndContainerDefinition

    // Keeps the card's resting position in step with the depot state: open when in a depot, shut
    // otherwise. Because this move also animates and ends in an onLock or onUnlock report, those
    // callbacks check isInDepot before acting.
    LaunchedEffect(isInDepot) {
        offsetState.floatValue = if (isInDepot) listDepotButtonWidthPx else 0f
    }

    SlidingCard(
        targetOffsetPx = offsetState,
        modifier = Modifier,
        colors = CardDefaults.elevatedCardColors(
            containerColor = if (containerRealised.shouldCollect) {
                // A white card means the container should be collected, and light gray means it
                // should not.
                Color.White
            } else {
                Color.LightGray
            }
        ),
        lockingOffsetDp = listDepotButtonSize,
        onLock = {
            if (!isInDepot) {
                // With exactly one depot there is nothing to choose, so the assignation happens
                // straight away. With zero depots or several, the panel is shown with the list as
                // it is.
                if (depotList.size == 1) {
                    depotAssignation.assignToDepot(depotList.first().id)
                } else {
                    // Plain local variable, written by the panel's selection callback and read
                    // once the panel is gone. It is not state because nothing has to recompose
                    // when it changes.
                    var selectedDepot: Depot? = null
                    // The panel content lambda receives dismiss and hands it to the dialog. Every
                    // way of closing the panel leads to the dispose handler below.
                    panelDialogEventBus.show { dismiss ->
                        DepotAssignationPanelDialog(depotList, dismiss) {
                            // Keeps the last depot picked. An id that is not in the list leaves
                            // the selection as null.
                            selectedDepot = depotList.firstOrNull { depot -> depot.id == it }
                        }

                        // onDispose runs when the panel content leaves composition, so the
                        // decision is made on close rather than on each pick. Picking A and then B
                        // before closing assigns B.
                        DisposableEffect(Unit) {
                            onDispose {
                                val depot = selectedDepot
                                if (depot != null) {
                                    depotAssignation.assignToDepot(depot.id)
                                } else {
                                    // Closing without a choice slides the card back to 0. The
                                    // finished animation then reports onUnlock, which does nothing
                                    // here because isInDepot is still false.
                                    offsetState.floatValue = 0f
                                }
                            }
                        }
                    }
                }
            }
        },
        onUnlock = {
            if (isInDepot) {
                // Reached when the user drags an assigned card back to 0, or when code moves it
                // there.
                depotAssignation.cancelRotation()
            }
        },
        backgroundContent = {
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.route_part_pause_gray))
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Its width follows the locking offset, so the button exactly fills the strip the
                // card uncovers when it slides open. The button also cancels the rotation when
                // tapped.
                SquircleButtonWithText(icon = R.drawable.ic_depot_assignation,
                    buttonText = stringResource(R.string.cancel_rotation_compact),
                    textColor = Color.White,
                    fontSize = 12.sp,
                    elevation = 0.dp,
                    backgroundColor = R.color.route_part_pause_gray,
                    modifier = Modifier.width(listDepotButtonSize),
                    onClick = {
                        if (isInDepot) depotAssignation.cancelRotation()
                    })
            }
        }
    ) {
        // Fixed 120 dp height. Because SlidingCard sizes itself with IntrinsicSize.Min, this
        // height also sets the height of the background strip.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .padding(horizontal = 10.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 0.75, 1 and 1 split the row width in a 3:4:4 ratio between information,
            // measures and action buttons.
            ContainerInformation(
                container = container,
                stream = stream,
                containerDefinition = containerDefinition,
                producingPlaceLabel = null,
                modifier = Modifier.weight(.75f),
            )
            ContainerMeasureCard(
                modifier = Modifier.weight(1f),
                containerWithRealised = containerWithRealised,
                onVolumeProgressUpdate = onVolumeProgressUpdate,
                onEntityNumberUpdate = onEntityNumberUpdate,
                onWeightUpdate = onWeightUpdate
            )
            ContainerActionButtons(
                modifier = Modifier.weight(1f),
                containerWithRealised = containerWithRealised,
                onMoreClick = onMoreClick,
                onDoneUpdate = onDoneUpdate
            )
        }
    }
}

/**
 * Two stacked cards: the background card shows backgroundContent, and the foreground card holds
 * content and moves horizontally between 0 and lockingOffsetDp. The caller may own targetOffsetPx
 * and set it directly, and any change animates. The drag handler sets the target while the finger
 * moves and snaps it to 0 or the lock position on release.
 */
@Composable
fun SlidingCard(
    modifier: Modifier = Modifier,
    targetOffsetPx: MutableFloatState = remember { mutableFloatStateOf(0f) },
    colors: CardColors = CardDefaults.elevatedCardColors(),
    lockingOffsetDp: Dp,
    onLock: () -> Unit,
    onUnlock: () -> Unit,
    backgroundContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val localDensity = LocalDensity.current

    // Compares pixels with a 0.1 px tolerance to decide whether the target is the lock position.
    // It is recomputed on each recomposition.
    val isAtLock = abs(targetOffsetPx.floatValue - with(localDensity) { lockingOffsetDp.toPx() }) < 0.1f

    // Every finished slide reports exactly one of onLock or onUnlock, except while a finger is on
    // the card: a slide that settles under it is not a release, and the release reports instead.
    // Callers therefore guard both against repeating an action when the slide was started by code
    // rather than by a drag.
    val dragging = remember { mutableStateOf(false) }
    // Set when the animation finishes while a finger is still down. onDragEnd reads it to report a
    // slide that has already come to rest.
    val settledWhileDragging = remember { mutableStateOf(false) }
    // Wrapping the lambda in rememberUpdatedState means the animation listener and gesture
    // handlers always call the latest onLock and onUnlock, even if they captured an older
    // composition.
    val report by rememberUpdatedState { atLock: Boolean -> if (atLock) onLock() else onUnlock() }
    // The drawn offset follows targetOffsetPx through the default spring, so moves made by a drag
    // and moves made by code both animate.
    val animatedOffsetPx by animateFloatAsState(
        targetValue = targetOffsetPx.floatValue,
        finishedListener = {
            if (dragging.value) settledWhileDragging.value = true else report(isAtLock)
        }
    )

    // IntrinsicSize.Min makes the Box as tall as its tallest child's minimum intrinsic height, and
    // matchParentSize then stretches the background card to that same height.
    Box(
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        // Drawn first, so it stays behind the foreground card and shows only where the foreground
        // card has slid away.
        ElevatedCard(
            modifier = Modifier.matchParentSize(),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = 10.dp
            )
        ) {
            backgroundContent()
        }

        // The offset is applied at layout time from the animated value, so each animation frame
        // moves the card without a new composition.
        ElevatedCard(
            modifier = Modifier
                .offset { IntOffset(animatedOffsetPx.roundToInt(), 0) }
                .pointerInput(Unit) {
                    // The gesture block is keyed on Unit, so it is started once and is not
                    // restarted when the parameters change.
                    detectHorizontalDragGestures(
                        onDragStart = { dragging.value = true; settledWhileDragging.value = false },
                        onDragEnd = {
                            dragging.value = false
                            targetOffsetPx.floatValue =
                                if (targetOffsetPx.floatValue > with(localDensity) { (lockingOffsetDp - 5.dp).toPx() }) {
                                    // Snap rule on release, with a 5 dp margin. For example, with
                                    // a 100 dp lock at density 2 the threshold is 190 px: a target
                                    // of 195 px snaps to 200 px, and a target of 150 px snaps back
                                    // to 0.
                                    with(localDensity) { lockingOffsetDp.toPx() }
                                } else {
                                    0f
                                }
                            // A slide that settled under the finger right where the card is let go
                            // has no slide after it to report it.
                            if (settledWhileDragging.value && animatedOffsetPx == targetOffsetPx.floatValue) {
                                // Recomputes the lock test from the new target, because isAtLock
                                // still holds the value from the last composition.
                                report(abs(targetOffsetPx.floatValue - with(localDensity) { lockingOffsetDp.toPx() }) < 0.1f)
                            }
                        },
                        onDragCancel = { dragging.value = false },
                        onHorizontalDrag = { _, dragAmount ->
                            val lockingOffsetPx = with(localDensity) { lockingOffsetDp.toPx() }
                            if ((dragAmount < 0 && 0f < targetOffsetPx.floatValue) ||
                                (0f < targetOffsetPx.floatValue && targetOffsetPx.floatValue < lockingOffsetPx)
                            ) {
                                // Free movement applies when moving left from a positive offset,
                                // or anywhere strictly between 0 and the lock. Rightward movement
                                // counts double, so a +5 px drag at 150 px gives 160 px. The
                                // target can pass either end for a moment, for example 195 + 2 × 6
                                // = 207 px.
                                targetOffsetPx.floatValue += dragAmount * (if (dragAmount < 0) 1f else 2f)
                            } else {
                                // Outside that range the target jumps straight to an end. A
                                // rightward drag from 0 or below goes at once to the lock
                                // position, and a leftward drag from 0 or below stays at 0.
                                targetOffsetPx.floatValue =
                                    if (dragAmount < 0) 0f else lockingOffsetPx
                            }
                        }
                    )
                },
            colors = colors,
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = 10.dp
            )
        ) {
            // Wraps content at its own size so that the foreground card's height comes from the
            // content.
            Box(modifier = Modifier.wrapContentSize()) {
                content()
            }
        }

    }
}

/**
 * Shows ContainerDetailedCard in an AnimatedDetailedCard, aligned bottom-start and keyed by the
 * container id, with 8 dp of padding on every side except the bottom.
 */
@Composable
fun ContainerDetailedCardStandalone(
    idContainer: String,
    onDismiss: () -> Unit,
) {
    val cardDimensions = getIdentityCardDimensions()
    // Adds the two dimensions from getIdentityCardDimensions plus 2 dp. The result is used as the
    // detailed card's top padding.
    val totalWidth = with(cardDimensions) {
        first + second + 2.dp
    }
    Box(modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp)) {
        AnimatedDetailedCard(
            cardInput = DetailedCardParameters(
                detailedCard = {
                    ContainerDetailedCard(idContainer)
                },
                key = idContainer,
                topPadding = totalWidth,
                alignment = Alignment.BottomStart,
            ),
            onDismiss = onDismiss
        )
    }
}

/**
 * The container id reaches the view model through setIdContainer, and every displayed flow comes
 * from the view model. Edits go back to the view model directly.
 */
@Composable
fun ContainerDetailedCard(
    idContainer: String,
    viewModel: ContainerDialogViewModel = hiltViewModel()
) {
    // Keyed on the id, so a new container id sets the view model again. Until the flows emit, the
    // card shows an empty white surface.
    LaunchedEffect(idContainer) {
        viewModel.setIdContainer(idContainer)
    }
    val containerWithRealised by viewModel.containerWithRealised.collectAsStateWithLifecycle(
        initialValue = null
    )
    val containerActionButtons by viewModel.containerActionButtons.collectAsStateWithLifecycle(
        initialValue = emptyList()
    )
    val producingPlace by viewModel.producingPlace.collectAsStateWithLifecycle(
        initialValue = null
    )
    // Read when the history button is pressed, to choose between an offline notice and the history
    // panel.
    val isNetWorkAvailable by viewModel.isNetworkAvailable.collectAsStateWithLifecycle()

    val panelDialogEventBus = LocalPanelDialogEventBus.current
    val notificationPopupEventBus = LocalNotificationPopupEventBus.current

    ElevatedCard(
        modifier = Modifier.fillMaxSize(),
        colors = CardColors(
            containerColor = Color.White,
            contentColor = Color.White,
            disabledContainerColor = Color.White,
            disabledContentColor = Color.White
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 35.dp
        )
    ) {
        // Nothing is placed in the card until the view model has loaded the container.
        containerWithRealised?.let { realised ->
            val (container, stream, containerDefinition) =
                realised.containerWithIdProducingPlaceAndStreamAndDefinition
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.padding(20.dp),
                    horizontalArrangement = Arrangement.Absolute.Left,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The logo is drawn only when the definition has an SVG. The SVG is turned
                    // into a bitmap of size 150 during composition.
                    containerDefinition.logoSvg?.let {
                        ElevatedCard(
                            colors = CardDefaults.elevatedCardColors(
                                containerColor = colorResource(R.color.inner_shadowed_card_gray)
                            ),
                            elevation = CardDefaults.elevatedCardElevation(
                                defaultElevation = 10.dp
                            )
                        ) {
                            Image(
                                bitmap = SvgString(it).toBitmap(
                                    size = 150
                                ).asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier.padding(10.dp),
                            )
                        }
                    }

                    ContainerInformation(
                        container = container,
                        stream = stream,
                        containerDefinition = containerDefinition,
                        producingPlaceLabel = producingPlace?.label,
                        modifier = Modifier.padding(start = 30.dp),
                    )
                }
                // Depot assignation here comes from the view model rather than from a caller.
                ContainerDetailedActionButtons(
                    containerWithRealised = realised,
                    actionButtons = containerActionButtons,
                    depotAssignation = viewModel.getDepotAssignation(),
                    onDoneUpdate = viewModel::onDoneUpdate,
                    showHistoryDialog = {
                        if (!isNetWorkAvailable) {
                            // While offline, the history is not opened, and a popup with the
                            // offline message between two dividers is shown instead.
                            notificationPopupEventBus.show {
                                HorizontalDivider()
                                Text(stringResource(R.string.container_history_loading_off_line))
                                HorizontalDivider()
                            }
                        } else {
                            // filterNotNull passes on only loaded history values, so the panel
                            // never receives a null history.
                            panelDialogEventBus.show { dismiss ->
                                EventProducerHistory(
                                    history = viewModel.history.filterNotNull(),
                                    dismiss = dismiss
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 25.dp, vertical = 2.dp)
                )
                // The view model already knows the container, so the second argument of each
                // callback is dropped.
                ContainerMeasureCard(
                    containerWithRealised = realised,
                    onVolumeProgressUpdate = { progress, _ -> viewModel.onVolumeProgressUpdate(progress) },
                    onEntityNumberUpdate = { entityNumber, _ -> viewModel.onEntityNumberUpdate(entityNumber) },
                    onWeightUpdate = { weight, _ -> viewModel.onWeightUpdate(weight) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 30.dp,
                            vertical = if (isExpendedLayout()) 10.dp else 20.dp
                        )
                )
                // The separator and the last-rate row appear only when a last filling rate exists.
                container.lastFillingRate?.let { rate ->
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .padding(horizontal = 30.dp)
                            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f))
                    )

                    // Modifier order matters here: the padding comes before the background, so the
                    // 4 dp gray line is inset 30 dp on each side.
                    ContainerLastFillingRate(rate)
                }
            }
        }
    }
}

@Composable
fun ContainerLastFillingRate(lastFillingRate: ContainerLastFillingRate) {
    // Formats the stored date as day/month/two-digit year with the device's default locale.
    val date = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        .format(Date(lastFillingRate.date))
    // Three columns of weight 1 each, equal in width: status on the left, date centered, percent
    // right-aligned.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LastFillingRateStatus(
            collected = lastFillingRate.collected,
            modifier = Modifier.weight(1f)
        )
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.last_fill_rate_date, date),
            color = Color.Black,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // toInt drops any fraction, so a rate of 67.9 is shown as 67%.
        Text(
            modifier = Modifier.weight(1f),
            text = "${lastFillingRate.percent.toInt()}%",
            color = Color.Black,
            fontSize = 16.sp,
            textAlign = TextAlign.End
        )
    }
}

/**
 * A collected last rate gets the collected icon and the "done" label. Any other rate gets the
 * estimated icon and label.
 */
@Composable
fun LastFillingRateStatus(collected: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(
                if (collected) R.drawable.ic_last_container_collected
                else R.drawable.ic_last_container_estimated
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Black
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(
                if (collected) R.string.collect_state_done
                else R.string.estimated
            ),
            color = Color.Black,
            fontSize = 16.sp
        )
    }
}

/**
 * The measure unit of the container definition selects the editor. Edits leave only through the
 * callbacks and are not stored here.
 */
@Composable
fun ContainerMeasureCard (
    containerWithRealised: ContainerWithRealised,
    onVolumeProgressUpdate: (Int?, ContainerWithRealised) -> Unit,
    onEntityNumberUpdate: (Int?, String) -> Unit,
    onWeightUpdate: (Double?, String) -> Unit,
    modifier: Modifier = Modifier,
){
    // Positional destructuring: the first component, which ContainerCard names containerRealised,
    // supplies volume, entityNumber, weight and id. The second component supplies the definition.
    val (container, containerDefinition) = containerWithRealised
    val containerMeasure = containerDefinition.containerDefinition
    val panelDialogEventBus = LocalPanelDialogEventBus.current
    // The caller's modifier is applied before this card's own vertical padding.
    Column(
        modifier = Modifier.then(modifier).padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (containerMeasure.measureUnit) {
            // For volume containers, the progress value is shown only when a volume exists;
            // otherwise the field is blank and shows its placeholder.
            CollectMeasureUnit.L -> {
                val fillingRate =
                    container.volume?.let { containerWithRealised.progress.toString() } ?: ""
                // Tapping opens the filling-rate panel, which slides in horizontally. The delete
                // button is offered only when a volume exists.
                ClickableInputCard(
                    value = fillingRate,
                    placeHolder = stringResource(R.string.container_measure_unit_volume),
                    onClick = {
                        panelDialogEventBus.show(
                            horizontalSlideDirection = LayoutDirection.Ltr
                        ) { dismiss ->
                            FillingRateInputPanel(
                                showDeleteButton = container.volume != null,
                                updateFillingRate = {
                                    onVolumeProgressUpdate(it, containerWithRealised)
                                    dismiss()
                                },
                                dismiss = dismiss
                            )
                        }
                    }
                )
            }

            // For weight containers there are two free-text fields: entity count and weight.
            CollectMeasureUnit.KG -> {
                // Only an empty string or an integer is accepted. An empty string becomes null,
                // which clears the count, "12" gives 12, and "1.5" is rejected.
                TextInputCard(
                    value = container.entityNumber?.toString() ?: "",
                    placeHolder = stringResource(R.string.container_measure_entity_number),
                    isNewValueValid = { it.isEmpty() || it.toIntOrNull() != null },
                    updateValue = {
                        onEntityNumberUpdate(it.toIntOrNull(), container.id)
                    }
                )
                HorizontalDivider(
                    thickness = 5.dp,
                    color = Color.Transparent
                )
                // Only an empty string or a decimal is accepted, so "1.5" gives 1.5 and an empty
                // string gives null.
                TextInputCard(
                    value = container.weight?.toString() ?: "",
                    placeHolder = stringResource(R.string.container_measure_unit_weight),
                    isNewValueValid = { it.isEmpty() || it.toDoubleOrNull() != null },
                    updateValue = {
                        onWeightUpdate(
                            it.toDoubleOrNull(),
                            container.id
                        )
                    }
                )

            }
        }
    }
}
