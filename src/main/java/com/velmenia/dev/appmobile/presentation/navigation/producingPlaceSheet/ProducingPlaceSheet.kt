/*
 * Shows the bottom sheet for one producing place route part, built from flows exposed by a Hilt
 * view model keyed on the route part id. Once the place has loaded, it fills an overview panel
 * (identity card, action buttons, collect instruction, constraints) and a container list panel,
 * lays a detailed card over them, and can show a picture carousel or an image picker. Visibility
 * flags for the NFC dialog, carousel and picker live in the view model, so the lambdas here only
 * ask it to update them, and the UI recomposes from the collected state. One-shot toast and PDF
 * events are collected as effects.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import kotlinx.coroutines.flow.filterNotNull
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.navigation.collectInstruction.CollectInstructionCard
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog.OnBoardWeighingPanelDialog
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers.ContainerDetailedCard
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers.ContainerList
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog.NfcScanDialog
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.producingPlaceInformation.ProducingPlaceActionButtons
import com.velmenia.dev.appmobile.presentation.shared.lib.ImagePickerDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.PicturesCarousel
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.BoxWithAnimatedDetailedCard
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.DetailedCardParameters
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.EventProducerHistory
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.RoutePartIdentityIcon
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.RoutePartSheetIdentityCard
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.RoutePartSheetLayoutAdapter
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.RoutePartSheetOverview
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.getActionButtonSize
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.getIdentityCardDimensions
import com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet.getProducingPlaceConstraintsItems
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.extensions.getActivity
import com.velmenia.dev.appmobile.utils.extensions.openAsPdf
import com.velmenia.dev.appmobile.utils.extensions.showToast
import com.velmenia.dev.appmobile.utils.compose.isExpendedLayout
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import sv.lib.squircleshape.SquircleShape

/**
 * Passing the route part id as the hiltViewModel key gives each route part its own view model
 * instance within the same store owner, so switching ids does not reuse the state of the previous
 * place.
 */
@Composable
fun ProducingPlaceSheet(
    idProducingPlaceRoutePart: String,
    viewModel: ProducingPlaceSheetViewModel = hiltViewModel(key = idProducingPlaceRoutePart),
    onDismiss: () -> Unit
) {

    // Keyed on the view model and id, so this runs when the sheet enters composition and when
    // either changes, not on every recomposition.
    LaunchedEffect(viewModel, idProducingPlaceRoutePart) {
        // The view model gets the id here, so the flows read below only reflect this route part
        // after the effect has run.
        viewModel.setIdProducingPlaceRoutePart(idProducingPlaceRoutePart)
    }

    // The context is used both to find the hosting activity for toasts and to open downloaded PDF
    // files.
    val context = LocalContext.current
    val carouselVisibility by viewModel.carouselVisibility.collectAsStateWithLifecycle()
    val nfcScanDialogVisibility by viewModel.nfcScanDialogVisibility.collectAsStateWithLifecycle()
    val imagePickerDialogVisibility by viewModel.imagePickerDialogVisibility.collectAsStateWithLifecycle()
    // Flows read with an explicit initial value start at null or false until their first emission,
    // while those read without one are state flows that already hold a value.
    val producingPlace by viewModel.producingPlace.collectAsStateWithLifecycle(null)
    val routePartRealisedDone by viewModel.routePartRealisedDoneState.collectAsStateWithLifecycle()
    val idRoutePartRealised by viewModel.idRoutePartRealised.collectAsStateWithLifecycle(null)
    val collectInstruction by viewModel.collectInstruction.collectAsStateWithLifecycle(null)
    val actionButtons by viewModel.actionButtons.collectAsStateWithLifecycle()
    // With example dimensions of 80.dp height and 8.dp padding, the identity card takes 88.dp,
    // which puts the container card offset at 90.dp.
    val (identityCardHeight, identityCardPadding) = getIdentityCardDimensions()
    val identityCardTotalHeight = identityCardHeight + identityCardPadding
    val containerCardOffset = identityCardTotalHeight + 2.dp
    // In portrait, with that 88.dp identity card and a 48.dp action button, the producing place
    // card sits 88 + 48 + 32 = 168.dp from its anchor, while in landscape it gets no offset.
    val producingPlaceCardOffset =
        if (isLandscapeOrientation()) 0.dp else identityCardTotalHeight + getActionButtonSize() + 32.dp
    val detailedCard by viewModel.detailedCard.collectAsStateWithLifecycle()
    // Both connectivity flags default to false, so a tap before the first emission takes the
    // unavailable or not connected branch below.
    val networkAvailable by viewModel.isNetworkAvailable.collectAsStateWithLifecycle(false)
    val onboardWeighingDeviceConnected by viewModel.isOnboardWeighingDeviceConnected
        .collectAsStateWithLifecycle(false)
    // These event buses come from composition locals, so the host decides where panels and popups
    // are drawn, and this sheet only submits content to them.
    val showPanelDialog = LocalPanelDialogEventBus.current
    val showPopup = LocalNotificationPopupEventBus.current

    // getActivity can return null, in which case the toast is dropped rather than shown.
    viewModel.toastAlert.collectAsEffect { alert ->
        context.getActivity()?.showToast(alert.message, alert.type)
    }

    // Each file emitted by the view model is opened as a PDF, which is how the transport document
    // download started from the action buttons reaches the user.
    viewModel.openAsPdf.collectAsEffect { file ->
        file.openAsPdf(context)
    }

    // Nothing, including the carousel and image picker, is composed while the place is still null.
    producingPlace?.let { place ->
        RoutePartSheetLayoutAdapter(
            Modifier.datadog("RoutePartSheetLayoutAdapter").fillMaxSize(),
            { modifier ->
                // On expanded layouts the NFC scan dialog replaces the overview panel
                if (nfcScanDialogVisibility && isExpendedLayout()) {
                    // A null reference means the scan produced nothing, so no container is added,
                    // but the dialog is hidden in both cases.
                    NfcScanDialog(Modifier.datadog("NfcScanDialog").then(modifier)) { reference ->
                        if (reference != null) {
                            viewModel.addContainerByReference(reference)
                        }
                        viewModel.updateNfcScanDialogVisibility(false)
                    }
                } else {
                    // The overview receives the identity card slot, the action button slot, its
                    // modifier, the collect instruction list, the place constraints and the sheet
                    // dismiss callback.
                    RoutePartSheetOverview(
                        { identityCardModifier ->
                            RoutePartSheetIdentityCard(
                                place.label,
                                place.geoPoint.address,
                                {
                                    val coverUrl = place.cover?.url
                                    // The count includes the cover, so a place with a cover and
                                    // three pictures gives 4, and one with no cover and null
                                    // pictures gives 0.
                                    val picturesCount =
                                        (if (place.cover != null) 1 else 0) + (place.pictures?.size ?: 0)
                                    RoutePartIdentityIcon(
                                        coverUrl,
                                        picturesCount,
                                        { viewModel.updateCarouselVisibility(true) },
                                        { viewModel.updateImagePickerDialogVisibility(true) }
                                    )
                                },
                                Modifier.datadog("RoutePartSheetIdentityCard").then(
                                    identityCardModifier.padding(identityCardPadding).height(identityCardHeight)
                                )
                            )
                        },
                        {
                            // Callbacks are passed positionally, so their order must match the
                            // ProducingPlaceActionButtons parameter list.
                            ProducingPlaceActionButtons(
                                idRoutePartRealised,
                                place,
                                routePartRealisedDone,
                                { isDone ->
                                    viewModel.updateIsDone(isDone) {
                                        // The popup is only shown when the view model invokes this
                                        // trailing lambda from updateIsDone.
                                        showPopup.show {
                                            Text(stringResource(R.string.route_part_done))
                                        }
                                    }
                                },
                                { viewModel.onProducingPlaceDetailClick(it) },
                                viewModel::addContainerByReference,
                                { viewModel.createContainer(it) },
                                { viewModel.updateNfcScanDialogVisibility(true) },
                                {
                                    // The history panel opens only while the network is reported
                                    // as available, and otherwise a popup explains why it did not
                                    // open.
                                    if (!networkAvailable) {
                                        showPopup.show {
                                            Text(stringResource(R.string.network_unavailable))
                                        }
                                    } else {
                                        // filterNotNull strips null history values, so the panel
                                        // only receives actual history entries.
                                        showPanelDialog.show { dismiss ->
                                            EventProducerHistory(viewModel.history.filterNotNull(), dismiss)
                                        }
                                    }
                                },
                                {
                                    // The weighing panel needs a connected on-board device, and it
                                    // receives the place id.
                                    if (!onboardWeighingDeviceConnected) {
                                        showPopup.show {
                                            Text(stringResource(R.string.onboard_weighing_device_not_connected))
                                        }
                                    } else {
                                        showPanelDialog.show { dismiss ->
                                            OnBoardWeighingPanelDialog(dismiss, place.id)
                                        }
                                    }
                                },
                                viewModel::downloadTransportDocument,
                                actionButtons
                            )
                        },
                        Modifier.datadog("RoutePartSheetOverview").then(modifier),
                        listOfNotNull(collectInstruction?.takeIf { it.isNotBlank() }),
                        place.constraints,
                        onDismiss
                    )
                }
            },
            { modifier ->
                // On compact layouts the NFC scan dialog replaces the container list
                if (nfcScanDialogVisibility && !isExpendedLayout()) {
                    NfcScanDialog(Modifier.datadog("NfcScanDialog").then(modifier)) { reference ->
                        if (reference != null) {
                            viewModel.addContainerByReference(reference)
                        }
                        viewModel.updateNfcScanDialogVisibility(false)
                    }
                } else {
                    // Taps on a container route through the view model so that the detailed card
                    // state below switches to that container.
                    ContainerList(
                        Modifier.datadog("ContainerList").then(modifier),
                        place.id,
                        { viewModel.onContainerDetailClick(it) },
                        onDismiss
                    )
                }
            },
            listOfNotNull(collectInstruction?.takeIf { it.isNotBlank() }).map { instruction ->
                @Composable {
                    // The instruction list holds zero or one card, because blank or null
                    // instructions are dropped in the same way as for the overview panel.
                    CollectInstructionCard(
                        instruction,
                        Modifier.datadog("CollectInstructionCard").then(
                            Modifier.datadog("CollectInstructionCard").then(
                                Modifier.clip(SquircleShape(20.dp)).heightIn(max = 150.dp)
                            )
                        )
                    )
                }
            },
            place.constraints?.let { getProducingPlaceConstraintsItems(it) } ?: emptyList()
        ) { modifier, backgroundContent ->
            val parameters = when (val card = detailedCard) {
                is IDetailedCard.ProducingPlace -> DetailedCardParameters(
                    { ProducingPlaceDetailedCard(viewModel.fields) },
                    card.id,
                    producingPlaceCardOffset,
                    Alignment.BottomEnd
                )

                is IDetailedCard.Container -> DetailedCardParameters(
                    { ContainerDetailedCard(card.id) },
                    card.id,
                    containerCardOffset,
                    Alignment.BottomStart
                )

                else -> null
            }
            // The parameters are null when the detailed card is neither a producing place nor a
            // container. Producing place cards are anchored bottom end and container cards bottom
            // start, each with its own offset, and dismissing the card goes back to the view
            // model.
            BoxWithAnimatedDetailedCard(
                parameters,
                Modifier.datadog("BoxWithAnimatedDetailedCard").then(modifier),
                backgroundContent,
                viewModel::onDismissDetailedCard
            )
        }

        // The carousel lists the cover first and then the pictures, which matches the count shown
        // on the identity icon.
        if (carouselVisibility) {
            PicturesCarousel(
                listOfNotNull(place.cover).plus(place.pictures ?: emptyList()),
                onDismiss = { viewModel.updateCarouselVisibility(false) }
            )
        }
        // Choosing an image adds it as the cover of this place, and the picker is hidden whether
        // or not an image was picked.
        if (imagePickerDialogVisibility) {
            ImagePickerDialog(
                collectPointLabel = place.label,
                onDismiss = { uri ->
                    uri?.let { viewModel.addCover(place.id, uri)}
                    viewModel.updateImagePickerDialogVisibility(false) }
            )
        }
    }
}
