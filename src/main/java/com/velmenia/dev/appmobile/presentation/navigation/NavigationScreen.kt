/*
 * Builds the navigation screen: a black box that holds the navigation HUD with its map slot, with
 * the container, route part and break dialogs drawn above it. NavigationScreen collects many view
 * model flows, and each emission becomes a notification popup, a panel dialog, a toast or a call
 * back into the view model. Disposable effects tie the wake lock, the keep-screen-on flag,
 * serial/USB listening, status polling, lifecycle observers and inactivity monitoring to the time
 * the screen is in composition. Each one starts on entry and is undone in onDispose. The
 * containerCard and routePartDialog flows decide which dialog is open, and the dialogs are closed
 * through the view model's dismiss callbacks. ContainerDialog and RoutePartDialog choose a Compose
 * sheet or a fragment dialog from the feature flag and from the route part subtype.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.net.Uri
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.broadcastReceiver.UsbReceiver
import com.velmenia.dev.appmobile.core.managers.InactivityManager
import com.velmenia.dev.appmobile.core.services.LocationService
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.EventRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.InterventionRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.OutletRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.ContainerDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog.EventDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.ongoingBreak.OngoingBreakScreen
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog.OutletRealisedDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlaceDialog.ProducingPlaceDialog
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragment
import com.velmenia.dev.appmobile.presentation.navigation.hud.NavigationHud
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState
import com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.InterventionScreen
import com.velmenia.dev.appmobile.presentation.navigation.mapContainer.MapContainer
import com.velmenia.dev.appmobile.presentation.navigation.mapContainer.computeMapWidth
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.ProducingPlaceSheet
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers.ContainerDetailedCardStandalone
import com.velmenia.dev.appmobile.presentation.shared.dialogs.EbicsCoreConfirmBinPanelDialog
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalFeatureFlags
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.ContainerCollectionNotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.EbicsCoreContainerRealisedNotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.ErrorNotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.GeoPointCommentedNotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.MessageNotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.RerouteSuggestionNotificationPopup
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.SerialCommunicationNotificationPopup
import com.velmenia.dev.appmobile.utils.compose.NfcLifecycleObserver
import com.velmenia.dev.appmobile.utils.compose.SyncedEffect
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.getFragmentManager
import com.velmenia.dev.appmobile.utils.extensions.ToastType
import com.velmenia.dev.appmobile.utils.extensions.acquireWakeLock
import com.velmenia.dev.appmobile.utils.extensions.getActivity
import com.velmenia.dev.appmobile.utils.extensions.requestDevicePermission
import com.velmenia.dev.appmobile.utils.extensions.showErrorDialog
import com.velmenia.dev.appmobile.utils.extensions.showToast
import com.velmenia.dev.appmobile.utils.brilabex.computeBrilabexBarHeight

/**
 * Root composable of the screen; the side effects below run in the order they are declared, and
 * the Box at the end draws the UI from the state collected here.
 */
@Composable
fun NavigationScreen(
    navigateToValidationScreen: () -> Unit,
    inactivityManager: InactivityManager?,
    viewModel: NavigationScreenViewModel
) {
    val context = LocalContext.current
    val resources = LocalResources.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // May be null, in which case the keep-screen-on flag is never set or cleared.
    val activity = context.getActivity()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Nullable, and the Brilabex update below is skipped when it is null.
    val fragmentManager = getFragmentManager()
    val notificationPopupEventBus = LocalNotificationPopupEventBus.current
    val panelDialogEventBus = LocalPanelDialogEventBus.current

    // Each suggested segment gets a popup labelled "label, city", so label "Depot" and city
    // "North" give "Depot, North"; validating it sets that segment's state to TARGET.
    viewModel.deviatingTowardsSegment.collectAsEffect { segment ->
        notificationPopupEventBus.show { onDismiss ->
            RerouteSuggestionNotificationPopup(
                routePartLabel = "${segment.label}, ${segment.city}",
                onValidate = { viewModel.updateRoutePartState(segment.id, RouteState.TARGET) },
                onClose = onDismiss,
            )
        }
    }

    viewModel.ebicsCoreContainerCollection.collectAsEffect { ebicsCoreContainer ->
        notificationPopupEventBus.show { onDismiss ->
            EbicsCoreContainerRealisedNotificationPopup(
                containerRealised = ebicsCoreContainer,
                onClose = onDismiss,
            )
        }
    }

    // The bin confirmation answer is sent back together with the same lifter value that opened
    // this dialog.
    viewModel.ebicsCoreBlockedLifter.collectAsEffect { lifter ->
        panelDialogEventBus.show {
            EbicsCoreConfirmBinPanelDialog(
                confirmBin = { isConfirmed ->
                    viewModel.confirmBin(isConfirmed, lifter)
                },
                dismiss = it,
            )
        }
    }

    // Null means no break is in progress, so the blocking break dialog below is not shown.
    val ongoingBreak by viewModel.ongoingBreak.collectAsStateWithLifecycle(null)
    // Starts false, so until the flow emits, the padding below is computed as if the Brilabex map
    // were showing.
    val isGoogleMapVisible by viewModel.isGoogleMapVisible.collectAsStateWithLifecycle(
        initialValue = false,
    )
    val hudVisibility by viewModel.hudVisibility.collectAsStateWithLifecycle()

    // Starts at IntSize.Zero and is updated by MapContainer's size callback; the padding
    // computation reads it.
    var mapScreenSize by remember { mutableStateOf(IntSize.Zero) }

    val menuState by viewModel.menuState.collectAsStateWithLifecycle()

    // Shared with NavigationHud and computeMapWidth; it starts true and is set to false each time
    // the SyncedEffect keyed on menuState runs its block.
    val autoUpdateBrilabexNavigation = remember { mutableStateOf(true) }
    SyncedEffect(menuState) {
        autoUpdateBrilabexNavigation.value = false
    }

    val containerCard by viewModel.containerCard.collectAsStateWithLifecycle(null)
    val routePartDialog by viewModel.routePartDialog.collectAsStateWithLifecycle(null)

    // derivedStateOf reads the delegated states isGoogleMapVisible, menuState and mapScreenSize,
    // so the padding is recomputed only when one of them changes; with the Google map visible or
    // the menu full screen it is 0 dp.
    val navHudVerticalPadding by remember {
        derivedStateOf {
            val brilabexBarHeight =
                if (!isGoogleMapVisible && menuState != MenuState.FULL_SCREEN) {
                    // The bar height is computed from orientation, display metrics and map size,
                    // then turned into Dp with the current density.
                    with(density) {
                        computeBrilabexBarHeight(
                            configuration.orientation,
                            resources.displayMetrics,
                            mapScreenSize,
                        ).toDp()
                    }
                } else {
                    Dp(0f)
                }
            brilabexBarHeight
        }
    }

    // Each isBrilabexAlive emission sends the update intent to the first attached
    // BrilabexNavigationFragment. Nothing happens if there is no fragment manager or no such
    // fragment.
    viewModel.isBrilabexAlive.collectAsEffect {
        fragmentManager?.fragments?.filterIsInstance<BrilabexNavigationFragment>()?.firstOrNull()
            ?.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.brilabex.aura://update|all")))
    }

    // Keyed on Unit, so the location foreground service is started once each time this screen
    // enters composition; nothing here stops it.
    LaunchedEffect(Unit) {
        context.startForegroundService(
            Intent(context, LocationService::class.java),
        )
    }

    // Runs on first composition and again on each orientation change, so the view model always
    // holds the current orientation.
    LaunchedEffect(configuration.orientation) {
        viewModel.onUpdateOrientation(configuration.orientation)
    }

    NfcLifecycleObserver()

    /**
     * Registers the realisation update observer on the screen's lifecycle.
     */
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(viewModel.realisationUpdateManagerObserver)

        // Removing the observer on dispose keeps it from outliving the screen; because the effect
        // is keyed on lifecycle, a new lifecycle moves the observer to it.
        onDispose {
            lifecycle.removeObserver(viewModel.realisationUpdateManagerObserver)
        }
    }

    // For as long as the screen is composed it holds a wake lock tagged "NavigationScreen" and
    // keeps the display on, and both are released together on dispose.
    DisposableEffect(Unit) {
        val wakeLock = context.acquireWakeLock("NavigationScreen")
        val window = activity?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        onDispose {
            wakeLock.release()
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // Serial communication is set up once on entry and again on each USB device attach broadcast;
    // on dispose, frame listening stops and the receiver is unregistered.
    DisposableEffect(Unit) {
        viewModel.initSerialCommunication()

        val receiver = UsbReceiver {
            viewModel.initSerialCommunication()
        }

        context.registerReceiver(receiver, IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED))
        onDispose {
            viewModel.stopListeningSerialCommunicationFrames()
            context.unregisterReceiver(receiver)
        }
    }

    // Polling runs only while this screen is composed, and setTourEbicsCore is called once right
    // after polling starts.
    DisposableEffect(Unit) {
        viewModel.startEbicsCoreStatusPolling()
        viewModel.setTourEbicsCore()
        onDispose {
            viewModel.stopEbicsCoreStatusPolling()
        }
    }

    // Only a false (disconnected) state acts: if the USB manager lists at least one device,
    // permission is requested and the connection is retried in its callback; with no devices,
    // nothing happens.
    viewModel.serialCommunicationConnectionState.collectAsEffect {
        if (!it) {
            val usbManager = context.getSystemService(UsbManager::class.java)
            if (usbManager?.deviceList?.isNotEmpty() == true) {
                context.requestDevicePermission {
                    viewModel.tryConnectSerialCommunication()
                }
            }
        }
    }

    // Each serial message is shown in its own popup.
    viewModel.serialCommunicationMessages.collectAsEffect {
        notificationPopupEventBus.show { onDismiss ->
            SerialCommunicationNotificationPopup(
                message = it,
                onClose = onDismiss,
            )
        }
    }

    // These popups go through the notification bus as the ones above. The action does nothing when
    // no container is attached.
    viewModel.containerCollection.collectAsEffect { (message, container) ->
        notificationPopupEventBus.show {
            // Each emission is destructured into the reference text and an optional container.
            ContainerCollectionNotificationPopup(
                containerReference = message,
                openContainerCard = { if (container != null) viewModel.emitEventContainerCard(container) },
                onClose = it,
            )
        }
    }

    /**
     * Monitor the app for inactivity and trigger the inactivity callback if the app is not used for a certain amount of time.
     */
    DisposableEffect(inactivityManager) {
        /** Register the callback run when inactivity is detected. */
        val inactivityCallback =
            inactivityManager?.onInactivityDetected { triggerRebirthOnInactivity(viewModel, context) }

        /** Start the inactivity monitoring. */
        inactivityCallback?.startMonitoring()

        // Monitoring is started through the callback but stopped through the manager; with a null
        // manager nothing is started or stopped, and a new manager instance restarts this effect.
        onDispose {
            inactivityManager?.stopMonitoring()
        }
    }

    // Each failed search shows an error dialog whose callback runs onScanResult again with the
    // same container reference.
    viewModel.producingPlaceSearchByContainerRefError.collectAsEffect { (containerRef, error) ->
        context.showErrorDialog(error) {
            viewModel.onScanResult(containerRef)
        }
    }

    // Errors become toasts only when an activity can be found from the context.
    viewModel.error.collectAsEffect { context.getActivity()?.showToast(it, ToastType.ERROR) }

    // The emitted value is a string resource id, resolved inside the popup's composition; the
    // close argument is ignored and only dismisses the popup.
    viewModel.routePartRequirementsValidationError.collectAsEffect {
        notificationPopupEventBus.show { dismiss ->
            ErrorNotificationPopup(
                errorTitle = stringResource(R.string.intervention_validation_error),
                errorDescription = stringResource(it),
                errorImage = R.drawable.ic_error_notification,
                modifier = Modifier.datadog("ErrorNotificationPopup"),
                onClose = { _ -> dismiss() },
            )
        }
    }

    // Each map comment is shown with only its content.
    viewModel.mapComments.collectAsEffect {
        notificationPopupEventBus.show { onDismiss ->
            GeoPointCommentedNotificationPopup(
                comment = it.content,
                onClose = onDismiss,
            )
        }
    }

    // Each manager message shows its author and content.
    viewModel.managerMessage.collectAsEffect {
        notificationPopupEventBus.show { onDismiss ->
            MessageNotificationPopup(
                author = it.author,
                content = it.content,
                onClose = onDismiss,
            )
        }
    }

    // Children are drawn in order, so the dialogs and the break overlay declared after the HUD
    // appear above it.
    Box(
        modifier = Modifier
            .datadog("Box")
            .background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        // The map is passed to the HUD as a slot: the HUD supplies a modifier, and the width comes
        // from computeMapWidth using the menu state and the current value of the auto-update flag.
        NavigationHud(
            hudVisibility,
            navHudVerticalPadding,
            autoUpdateBrilabexNavigation,
            navigateToValidationScreen,
            { modifier ->
                MapContainer(
                    isGoogleMapVisible = isGoogleMapVisible,
                    updateBrilabexMapIntSize = { newSize ->
                        mapScreenSize = newSize
                    },
                    modifier = Modifier
                        .datadog("MapContainer")
                        .then(
                            modifier.width(
                                computeMapWidth(
                                    menuState,
                                    autoUpdateBrilabexNavigation.value,
                                ),
                            ),
                        ),
                )
            },
        )

        // Copying into a local val allows the smart cast, since a delegated property cannot be
        // smart-cast after the null check; the pair gives the id and the measure unit.
        val container = containerCard
        if (container != null) {
            val (containerId, measureUnit) = container
            ContainerDialog(
                idContainer = containerId,
                collectMeasureUnit = measureUnit,
                onDismiss = remember<() -> Unit>(viewModel) { { viewModel.onContainerDialogDismissed() } },
            )
        }

        val routePart = routePartDialog
        if (routePart != null) {
            RoutePartDialog(
                routePart = routePart,
                onDismiss = remember<() -> Unit>(viewModel) { { viewModel.onRoutePartDialogDismissed() } },
            )
        }

        // The break dialog ignores back presses and outside taps, and its dismiss request is
        // empty, so endBreak is the only action offered while a break is ongoing.
        val ongoingBrk = ongoingBreak
        if (ongoingBrk != null) {
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                ),
            ) {
                OngoingBreakScreen(
                    breakRealised = ongoingBrk,
                    endBreak = { viewModel.endBreak() },
                )
            }
        }
    }
}

/**
 * With the new producing place flag on, the standalone Compose card is shown; otherwise a fragment
 * dialog is shown if a fragment manager exists, and if neither holds nothing is shown.
 * ContainerDialog.getInstance below refers to the imported dialog class, not to this function.
 */
@Composable
fun ContainerDialog(
    idContainer: String,
    collectMeasureUnit: CollectMeasureUnit,
    onDismiss: () -> Unit,
) {
    val fragmentManager = getFragmentManager()
    val featureFlags = LocalFeatureFlags.current
    when {
        featureFlags.newProducingPlaceDialogEnabled -> {
            ContainerDetailedCardStandalone(
                idContainer,
                onDismiss,
            )
        }

        fragmentManager != null -> {
            // Keyed on idContainer, so the fragment dialog is shown once per container id while
            // this branch stays composed, and a different id shows a new one.
            LaunchedEffect(idContainer) {
                ContainerDialog
                    .getInstance(collectMeasureUnit, idContainer)
                    .show(fragmentManager, "ContainerDialog")
            }
        }
    }
}

/**
 * Shows the UI for one route part, and the first matching branch wins: a producing place opens the
 * new sheet when the flag is on and the fragment dialog otherwise, an intervention opens a
 * full-screen Compose screen, and events and outlets open fragment dialogs. Any other subtype
 * shows nothing. The !! makes a missing fragment manager throw NullPointerException, even for
 * branches that do not use it.
 */
@Composable
fun RoutePartDialog(
    routePart: IRoutePart,
    onDismiss: () -> Unit,
) {
    val fragmentManager = getFragmentManager()!!
    val panelDialogEventBus = LocalPanelDialogEventBus.current

    // Each safe cast gives null when routePart is not that subtype, and the when below tests these
    // results in order.
    val producingPlacePart = routePart as? ProducingPlaceRoutePart
    val interventionPart = routePart as? InterventionRoutePart
    val eventPart = routePart as? EventRoutePart
    val outletPart = routePart as? OutletRoutePart
    // The flag is read only for producing place parts, because && short-circuits.
    val newProducingPlaceDialogEnabled = producingPlacePart != null &&
            LocalFeatureFlags.current.newProducingPlaceDialogEnabled

    when {
        newProducingPlaceDialogEnabled -> {
            Box(
                modifier = Modifier
                    .datadog("Box")
                    .fillMaxSize()
                    .background(Color.White),
                contentAlignment = Alignment.TopStart,
            ) {
                // The cast cannot fail here, since the flag condition already requires
                // producingPlacePart to be non-null.
                ProducingPlaceSheet(
                    idProducingPlaceRoutePart = (routePart as ProducingPlaceRoutePart).id,
                    onDismiss = onDismiss,
                )
            }
        }

        producingPlacePart != null -> {
            // Keyed on the route part, so a new route part value shows the dialog again.
            LaunchedEffect(routePart) {
                ProducingPlaceDialog
                    .getInstance(
                        idProducingPlaceRoutePart = producingPlacePart.id,
                        onDismiss = onDismiss,
                        showPanelDialog = { content ->
                            panelDialogEventBus.show { idDialog, dismiss -> content(idDialog, dismiss) }
                        },
                    )
                    .show(fragmentManager, "ProducingPlaceDialog")
            }
        }

        interventionPart != null -> {
            // Same full-size white container as the producing place sheet, so the intervention
            // screen covers the HUD.
            Box(
                modifier = Modifier
                    .datadog("Box")
                    .fillMaxSize()
                    .background(Color.White),
                contentAlignment = Alignment.TopStart,
            ) {
                InterventionScreen(
                    idInterventionRoutePart = interventionPart.id,
                    onDismiss = onDismiss,
                )
            }
        }

        eventPart != null -> {
            LaunchedEffect(routePart) {
                EventDialog
                    .getInstance(
                        idEventRoutePart = eventPart.id,
                        onDismiss = onDismiss,
                    )
                    .show(fragmentManager, "EventDialog")
            }
        }

        outletPart != null -> {
            LaunchedEffect(routePart) {
                OutletRealisedDialog
                    .getInstance(
                        idOutletRoutePart = outletPart.id,
                        onDismiss = onDismiss,
                    )
                    .show(fragmentManager, "OutletRealisedDialog")
            }
        }
    }
}
