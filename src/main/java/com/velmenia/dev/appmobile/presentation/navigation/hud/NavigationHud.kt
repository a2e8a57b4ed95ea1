/*
 * Composes the navigation heads-up display drawn over a map. NavigationHud collects several flows
 * from NavigationHudViewModel and places the map, the route-part controls, the action shutter, the
 * collect instruction card and a pause/resume button in one ConstraintLayout. A feature flag picks
 * between two layouts: an info button with a hosted RoutePartInfoFragment plus an open button, or
 * NavigationTopBar, which shows the current route part's icon, label and address. User actions go
 * back to the view model as calls such as setMenuState, onPauseClicked or hideRoutePartInfo, while
 * the shutter's open state stays local and is closed when the menu goes full screen.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.compose.AndroidFragment
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.collectModeRes
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.getImage
import com.velmenia.dev.appmobile.presentation.navigation.RoundState
import com.velmenia.dev.appmobile.presentation.navigation.collectInstruction.CollectInstructionCardWithButton
import com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment.RoutePartInfoFragment
import com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter.ActionButtonShutter
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.OpenButton
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.PortraitRoutePartMenuNavBar
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenu
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.animateMenu
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.sideRoutePartMenuNavBarSizeDp
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalFeatureFlags
import com.velmenia.dev.appmobile.presentation.theme.BackgroundColors
import com.velmenia.dev.appmobile.presentation.theme.BorderColors
import com.velmenia.dev.appmobile.presentation.theme.IconColors
import com.velmenia.dev.appmobile.presentation.theme.mediumSquircle
import com.velmenia.dev.appmobile.utils.compose.SyncedEffect
import com.velmenia.dev.appmobile.utils.compose.getFragmentManager
import com.velmenia.dev.appmobile.utils.compose.isPortraitOrientation
import kotlinx.coroutines.flow.Flow
import sv.lib.squircleshape.SquircleShape

/**
 * hudVisibility hides every overlay but never the map. brilabexBarHeight sizes the square action
 * zone and feeds the shutter constraints. menuAnimationIdleState is only ever set to true here,
 * from the animateMenu completion callback, so resetting it is the caller's job. mapContainer gets
 * a modifier that already carries the map's constraints.
 */
@Composable
fun NavigationHud(
    hudVisibility: Boolean,
    brilabexBarHeight: Dp,
    menuAnimationIdleState: MutableState<Boolean>,
    navigateToValidationScreen: () -> Unit,
    mapContainer: @Composable (modifier: Modifier) -> Unit,
    viewModel: NavigationHudViewModel = hiltViewModel()
) {
    // The initial values below decide the first frame before any flow emits: no banner id means no
    // fragment, a null top-bar part shows the deadheading text, and PAUSED shows the resume icon.
    val collectInstruction by viewModel.collectInstruction.collectAsStateWithLifecycle()
    // rememberSaveable keeps the shutter's open or closed state across configuration changes such
    // as rotation; it starts open.
    val isShutterOpen = rememberSaveable { mutableStateOf(true) }
    val menuState by viewModel.menuState.collectAsStateWithLifecycle()
    val routePartIdOnBanner by viewModel.routePartIdOnBanner.collectAsStateWithLifecycle(null)
    val topBarRoutePartToDisplay by viewModel.topBarRoutePartToDisplay.collectAsStateWithLifecycle(null)
    val roundState by viewModel.roundState.collectAsStateWithLifecycle(RoundState.PAUSED)

    // This flag switches between the info-button layout and the top-bar layout, and also changes
    // the card width cap and the portrait nav bar below.
    val routePartMenuNavBarEnabled = LocalFeatureFlags.current.routePartMenuNavBarEnabled
    val displayPortrait = isPortraitOrientation()

    val context = LocalContext.current

    val imageLoader = ImageLoader(LocalContext.current)
    // Each new non-null cover path is enqueued on the ImageLoader without being displayed. The
    // LaunchedEffect restarts when the path changes and does nothing while it is null.
    val targetProducingPlaceCoverPath by viewModel.targetProducingPlaceCoverPath.collectAsStateWithLifecycle(
        null
    )
    LaunchedEffect(targetProducingPlaceCoverPath) {
        targetProducingPlaceCoverPath?.let {
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(it)
                    .build()
            )
        }
    }

    // Going to FULL_SCREEN closes the shutter, but nothing here reopens it when the menu leaves
    // full screen.
    SyncedEffect(menuState) {
        if (menuState == MenuState.FULL_SCREEN) {
            isShutterOpen.value = false
        }
    }

    // In portrait an OPENED menu is promoted to FULL_SCREEN during composition, so portrait never
    // rests in OPENED. Landscape keeps OPENED as it is.
    if (menuState == MenuState.OPENED && displayPortrait) {
        viewModel.setMenuState(MenuState.FULL_SCREEN)
    }

    BackHandler(false) {
        viewModel.hideRoutePartInfo()
    }

    Box(Modifier.fillMaxSize()) {
        Column {
            ConstraintLayout(
                Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                // All refs are created on every pass, even those whose composables are skipped by
                // the flag or by hudVisibility.
                val (
                    routePartInfoButton,
                    routePartInfoFragment,
                    openButton,
                    routePartMenu,
                    shutter,
                    collectInstructionRef,
                    actionZone,
                    map,
                    navigationTopBar,
                ) = createRefs()

                // The map is composed before the overlays, so later children draw on top of it.
                // Its constraints reference the top bar ref.
                mapContainer(Modifier.constrainAs(map) { mapContainerConstraints(navigationTopBar) })

                if (hudVisibility) {
                    if (!routePartMenuNavBarEnabled) {
                        // Two modifiers are passed because the button and the fragment are
                        // positioned separately; the fragment is placed relative to openButton.
                        RoutePartInfo(
                            Modifier
                                .constrainAs(
                                    routePartInfoButton,
                                    ::routePartInfoButtonConstraints
                                ),
                            Modifier.constrainAs(
                                routePartInfoFragment,
                                routePartInfoFragmentConstraints(openButton)
                            ),
                            routePartIdOnBanner,
                            onShowRoutePartInfoButtonClick = {
                                viewModel.onRoutePartInfoButtonClick()
                            },
                            onHideRoutePartInfoButtonClick = {
                                viewModel.hideRoutePartInfo()
                            }
                        )

                        // Passing setMenuState by reference lets the button change the menu state
                        // without a wrapper lambda.
                        OpenButton(
                            Modifier
                                .padding(15.dp)
                                .constrainAs(
                                    openButton,
                                    ::openButtonConstraints
                                ),
                            viewModel::setMenuState
                        )
                    } else {
                        // The top bar's constraints take menuState, so its placement changes with
                        // the menu. The see-more action opens the route-part dialog through the
                        // view model.
                        NavigationTopBar(
                            topBarRoutePartToDisplay,
                            getProducingPlaceCoverPath = viewModel::getProducingPlaceCoverPath,
                            showRoutePart = { viewModel.showRoutePartDisplayedDialog() },
                            modifier = Modifier.constrainAs(
                                navigationTopBar, topBarConstraints(
                                    menuState,
                                    map,
                                    routePartMenu
                                )
                            )
                        )
                    }

                    // The menu stays composed whenever the HUD is visible. Its visibility comes
                    // from animateMenu reacting to menuState, and the callback marks the animation
                    // idle.
                    RoutePartMenu(
                        Modifier
                            .constrainAs(routePartMenu, ::routePartMenuConstraints)
                            .animateMenu(menuState) { menuAnimationIdleState.value = true },
                        navigateToValidationScreen = navigateToValidationScreen
                    )

                    // Shutter
                    ActionButtonShutter(
                        isShutterOpen = isShutterOpen,
                        navigateToValidationScreen = navigateToValidationScreen,
                        modifier = Modifier.constrainAs(
                            shutter,
                            shutterConstraints(brilabexBarHeight)
                        )
                    )

                    // The card is composed only while an instruction exists. Its width cap is
                    // 550.dp. With the nav bar flag on in landscape, sideRoutePartMenuNavBarSizeDp
                    // is subtracted, so a 60.dp side bar would give a 490.dp cap.
                    collectInstruction?.let { cis ->
                        CollectInstructionCardWithButton(
                            modifier = Modifier
                                .constrainAs(
                                    collectInstructionRef, collectInstructionConstraints(
                                        routePartMenuNavBarEnabled,
                                        displayPortrait,
                                        shutter,
                                        routePartMenu,
                                        actionZone,
                                        menuState
                                    )
                                )
                                .widthIn(
                                    max = 550.dp - if (routePartMenuNavBarEnabled && !displayPortrait) sideRoutePartMenuNavBarSizeDp else 0.dp
                                )
                                .padding(start = 2.dp),
                            instruction = cis
                        )
                    }

                    // Action zone
                    Box(
                        Modifier
                            .size(brilabexBarHeight)
                            .constrainAs(
                                actionZone,
                                ::brilabexBarConstraints
                            )
                    ) {
                        //pause/resume button
                        var iconButton: Int
                        // Both vars are assigned in each branch of the when below. Kotlin only
                        // accepts using them after it if the when covers every RoundState case.
                        var onclickAction: () -> Unit
                        when (roundState) {
                            RoundState.ACTIVE -> {
                                iconButton = R.drawable.ic_pause_2
                                onclickAction = viewModel::onPauseClicked
                            }

                            RoundState.PAUSED -> {
                                iconButton = R.drawable.ic_resume
                                onclickAction = viewModel::onResumeClicked
                            }
                        }
                        // The modifier order matters: padding comes first, so the click area and
                        // the black squircle both sit inside it. With a 60.dp bar the image area
                        // is 50.dp wide by 47.dp tall.
                        Box(
                            modifier = Modifier
                                .padding(
                                    start = 5.dp,
                                    top = 8.dp,
                                    end = 5.dp,
                                    bottom = 5.dp
                                )
                                .clickable { onclickAction() }
                                .background(Color.Black, SquircleShape(30))

                        ) {
                            Image(
                                painter = painterResource(iconButton),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }
                }
            }

            // The nav bar sits in the Column below the ConstraintLayout. Because the layout has
            // weight(1f), it shrinks to leave the bar its own height at the bottom.
            if (routePartMenuNavBarEnabled && isPortraitOrientation() && hudVisibility) {
                PortraitRoutePartMenuNavBar(
                    menuState = menuState,
                    setMenuState = viewModel::setMenuState,
                    navigateToValidationScreen = navigateToValidationScreen
                )
            }
        }
    }
}

/**
 * The button is always shown. The fragment is hosted only while idRoutePart is non-null, so
 * clearing the id removes it from composition.
 */
@Composable
fun RoutePartInfo(
    buttonModifier: Modifier = Modifier,
    fragmentModifier: Modifier = Modifier,
    idRoutePart: String? = null,
    onShowRoutePartInfoButtonClick: () -> Unit,
    onHideRoutePartInfoButtonClick: () -> Unit,
) {
    Box(buttonModifier) {
        // Size is applied before padding, so the 55.dp button keeps a 45.dp visual area, and its
        // 3.dp content padding leaves 39.dp for the icon.
        ElevatedButton(
            onClick = onShowRoutePartInfoButtonClick,
            modifier = Modifier
                .size(55.dp)
                .padding(5.dp),
            shape = SquircleShape(10),
            elevation = ButtonDefaults.buttonElevation(5.dp),
            contentPadding = PaddingValues(3.dp)
        ) {
            RoutePartInfoButtonContent()
        }

        idRoutePart?.let {
            val bundle = Bundle()
            // Arguments only matter when the fragment is first created; later id changes reach it
            // through setIdRoutePart below.
            bundle.putString("idRoutePart", it)

            // onUpdate re-attaches the hide callback to the fragment's onInfoClick on each update,
            // so the fragment always calls the current lambda.
            AndroidFragment<RoutePartInfoFragment>(
                fragmentModifier,
                arguments = bundle,
                onUpdate = { fragment ->
                    fragment.onInfoClick = onHideRoutePartInfoButtonClick
                }
            )

            val fragmentManager = getFragmentManager()
            // The first RoutePartInfoFragment in the manager is looked up. On the first
            // composition it may not be added yet; the lookup then gives null and the effect below
            // does nothing, with the bundle argument covering that case.
            val fragment =
                fragmentManager?.fragments?.filterIsInstance<RoutePartInfoFragment>()?.firstOrNull()

            // Keyed on the id, so the running fragment receives each new id once per change.
            LaunchedEffect(it) {
                fragment?.setIdRoutePart(it)
            }
        }
    }
}

/**
 * Outer height is 65.dp with 5.dp vertical padding, so the bordered row is 55.dp tall. A null
 * routePart shows only the deadheading text.
 */
@Composable
fun NavigationTopBar(
    routePart: IRoutePart?,
    getProducingPlaceCoverPath: (String) -> Flow<String?>,
    showRoutePart: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        Modifier
            .then(modifier)
            .height(65.dp)
            .fillMaxWidth()
            .background(BackgroundColors.light)
            .padding(horizontal = 10.dp, vertical = 5.dp)
    ) {
        Row(
            Modifier
                .fillMaxSize()
                .background(BackgroundColors.lightest, mediumSquircle)
                .border(1.dp, BorderColors.light, mediumSquircle),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (routePart == null) {
                Box(
                    Modifier.fillMaxHeight().padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.deadheading),
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            } else {
                // The when expression has no else branch, so these two types must cover every
                // IRoutePart. For a segment the first line is the collect mode text and the second
                // joins the non-blank label and city: label L and city C give "L, C", and a blank
                // city gives just "L". For a point a missing address becomes the empty string.
                val (label, address) = when (routePart) {
                    is ISegmentRoutePart -> {
                        stringResource(routePart.collectModeRes) to listOfNotNull(
                            routePart.label.takeIf { it.isNotBlank() },
                            routePart.city?.takeIf { it.isNotBlank() }
                        ).joinToString(", ")
                    }

                    is IPointRoutePart -> routePart.label to (routePart.geoPoint.address ?: "")
                }

                // The icon comes before the text column, and the column's weight(1f) takes the
                // remaining width, so the see-more button keeps its size at the end.
                RoutePartIcon(routePart, getProducingPlaceCoverPath)

                Column(
                    Modifier.weight(1f).fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = label,
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // An empty address drops the second line, leaving the label vertically centred
                    // on its own.
                    if (address.isNotEmpty()) {
                        Text(
                            text = address,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }

                // Only point parts get the see-more button; segments show text only.
                if (routePart is IPointRoutePart) {
                    SeeMoreButton(showRoutePart)
                }
            }
        }
    }
}

/**
 * Producing places show a 35.dp cropped cover loaded asynchronously. While the path is null,
 * either before the first emission or when there is no cover, a 10.dp spacer keeps the label off
 * the edge. Other parts draw the bitmap returned by getImage.
 */
@Composable
fun RoutePartIcon(routePart: IRoutePart, getProducingPlaceCoverPath: (String) -> Flow<String?>) {
    val imageModifier = Modifier.padding(10.dp)
    if (routePart is ProducingPlaceRoutePart) {
        // The flow comes from the caller per producing place id and starts as null until it emits.
        val coverPath by getProducingPlaceCoverPath(routePart.idProducingPlace)
            .collectAsStateWithLifecycle(null)
        coverPath?.let {
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = imageModifier.size(35.dp).clip(SquircleShape(6.dp)),
                contentScale = ContentScale.Crop
            )
        } ?: Box(Modifier.width(10.dp))

    } else {
        Image(
            routePart.getImage(LocalContext.current).asImageBitmap(),
            null,
            imageModifier
        )
    }
}

@Composable
fun SeeMoreButton(onClick: () -> Unit) {
    // Padding comes before size, so the 40.dp icon takes 54.dp of the row. Clip comes before
    // clickable so the ripple follows the squircle.
    Icon(
        painterResource(R.drawable.ic_more_step_informations),
        null,
        Modifier
            .padding(7.dp)
            .size(40.dp)
            .background(BackgroundColors.light, mediumSquircle)
            .clip(mediumSquircle)
            .clickable {
                // The click is forwarded as is; the icon has no enabled state.
                onClick()
            },
        tint = IconColors.medium
    )
}
