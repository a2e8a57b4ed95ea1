/*
 * Builds the route part menu panel in Compose: RoutePartMenu reads menu state, selected round and
 * progress flows from a Hilt view model and shows a header row above a scrolling list of route
 * part cards. RoutePartMenuLayoutAdapter may put a side nav bar to the left of that content. The
 * buttons only pass a target MenuState to setMenuState; the view model holds the state, and each
 * composable redraws from what it collects. RoutePartList scrolls to the focused route part when
 * that part asks for a scroll, and otherwise to the navigation target. Cancellation prompts from
 * the view model are shown through the notification popup bus from the composition local.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.presentation.navigation.FocusedRoutePart
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.routePartCard.RoutePartCard
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalFeatureFlags
import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NewEventNotificationPopup
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.compose.isTablet
import com.velmenia.dev.appmobile.utils.extensions.SvgString
import com.velmenia.dev.appmobile.utils.extensions.toBitmap
import kotlinx.coroutines.flow.StateFlow
import my.nanihadesuka.compose.LazyColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSettings
import sv.lib.squircleshape.SquircleShape

/**
 * Entry point of the menu. It takes the view model from Hilt unless one is passed in, so previews
 * or callers can supply their own. Every state change goes back through viewModel.setMenuState.
 */
@Composable
fun RoutePartMenu(
    modifier: Modifier = Modifier,
    navigateToValidationScreen: () -> Unit,
    viewModel: RoutePartMenuViewModel = hiltViewModel()
) {
    // menuState decides which expand or reduce button is shown, how wide the round label may grow,
    // and the list padding.
    val menuState by viewModel.menuState.collectAsStateWithLifecycle()
    val selectedRound by viewModel.round.collectAsStateWithLifecycle()

    val notificationBus = LocalNotificationPopupEventBus.current

    // Each emission is a pair of an event type definition and a route part id. The popup's onClose
    // gets a boolean: only true creates the cancellation event, and the popup is dismissed either
    // way. A null logoSvg becomes an empty string before it is turned into a 250-pixel bitmap.
    viewModel.showCancelationEventPopup.collectAsEffect { (eventTypeDefinition, routePartId) ->
        notificationBus.show { dismiss ->
            NewEventNotificationPopup(
                eventLabel = eventTypeDefinition.label,
                eventImage = SvgString(eventTypeDefinition.logoSvg.orEmpty()).toBitmap(250),
                onClose = {
                    if (it) viewModel.createCancellationEvent(eventTypeDefinition, routePartId)
                    dismiss()
                }
            )
        }
    }

    // The white background is applied to the caller's modifier before it reaches the adapter, so
    // it covers the nav bar as well as the content.
    RoutePartMenuLayoutAdapter(
        menuState = menuState,
        setMenuState = viewModel::setMenuState,
        modifier = modifier.background(Color.White),
        navigateToValidationScreen = navigateToValidationScreen
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(70.dp)
                    .padding(start = 15.dp, end = 15.dp, top = 15.dp)
            ) {
                // The expand and reduce toggle appears only on a tablet in landscape. Elsewhere
                // the header holds just the progress card and the close button.
                val isFullscreen = isLandscapeOrientation() && isTablet()

                if (isFullscreen) {
                    when (menuState) {
                        // The toggle shows the button for the other state. In FULL_SCREEN, the
                        // reduce button goes back to OPENED. In any other state, the expand button
                        // goes to FULL_SCREEN.
                        MenuState.FULL_SCREEN -> ReduceButton(viewModel::setMenuState)
                        else -> ExpendButton(viewModel::setMenuState)
                    }
                }

                // weight(1f) gives the card all the width left between the buttons. With no
                // selected round, the label falls back to the no_round_navigation string.
                RoundProgressBar(
                    roundLabel = selectedRound?.label ?: stringResource(R.string.no_round_navigation),
                    menuState = menuState,
                    visitedFlow = viewModel.visitedPercentage,
                    collectedFlow = viewModel.collectedPercentage,
                    modifier = Modifier.weight(1f)
                )

                // The close button shows in every layout and always sets CLOSED.
                CloseButton(viewModel::setMenuState)
            }

            Spacer(Modifier.height(10.dp))

            // The list collects its own flows from the same view model, so it does not depend on
            // the state values read above.
            RoutePartList(viewModel = viewModel)
        }
    }
}

@Composable
fun RoutePartMenuLayoutAdapter(
    menuState: MenuState,
    setMenuState: (MenuState) -> Unit,
    modifier: Modifier = Modifier,
    navigateToValidationScreen: () -> Unit,
    content: @Composable () -> Unit
) {
    val featureFlags = LocalFeatureFlags.current
    // The nav bar needs both the feature flag and landscape orientation. Unlike the header toggle,
    // it does not check isTablet.
    val useNavBar = featureFlags.routePartMenuNavBarEnabled && isLandscapeOrientation()

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        // In nav bar mode the content sits to the right of the nav bar, between a faint 1dp
        // divider at 40% alpha and a darker 2dp divider at 70% alpha.
        if (useNavBar) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                VerticalDivider(
                    thickness = 1.dp,
                    color = colorResource(id = R.color.gray_button).copy(alpha = 0.4f),
                )

                RoutePartMenuNavBar(menuState, setMenuState, navigateToValidationScreen)

                VerticalDivider(
                    thickness = 2.dp,
                    color = colorResource(id = R.color.gray_button).copy(alpha = 0.7f),
                )

                content()
            }
        } else {
            // Without the nav bar, the content fills the Box alone, so navigateToValidationScreen
            // is not reachable from this layout.
            content()
        }
    }
}

@Composable
fun OpenButton(modifier: Modifier = Modifier, setMenuState: (MenuState) -> Unit) {
    val isFullscreen = isLandscapeOrientation() && isTablet()
    // On a tablet in landscape the burger opens the partial panel (OPENED). On every other device
    // it goes straight to FULL_SCREEN, since the expand toggle is hidden there.
    val nextMenuState = if (isFullscreen) MenuState.OPENED else MenuState.FULL_SCREEN

    SquircleIconButton(
        icon = R.drawable.ic_burger,
        description = "Open menu",
        modifier = modifier
    ) {
        setMenuState(nextMenuState)
    }
}

@Composable
fun CloseButton(setMenuState: (MenuState) -> Unit) {
    SquircleIconButton(
        icon = R.drawable.ic_close_black,
        description = "Close menu"
    ) {
        setMenuState(MenuState.CLOSED)
    }
}

@Composable
fun ExpendButton(setMenuState: (MenuState) -> Unit) {
    SquircleIconButton(
        icon = R.drawable.ic_expand_menu,
        description = "Expend full size"
    ) {
        setMenuState(MenuState.FULL_SCREEN)
    }
}

@Composable
fun ReduceButton(setMenuState: (MenuState) -> Unit) {
    SquircleIconButton(
        icon = R.drawable.ic_right_arrow_menu,
        description = "Expend full size"
    ) {
        setMenuState(MenuState.OPENED)
    }
}

@Composable
fun SquircleIconButton(
    @DrawableRes icon: Int,
    description: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Shared look for all menu buttons: a 4dp elevation, a white container and a black icon, in a
    // 55dp squircle.
    val buttonElevation = ButtonDefaults.buttonElevation(
        defaultElevation = 4.dp
    )

    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.White,
        contentColor = Color.Black,
    )

    // Zero content padding lets the icon, through fillMaxSize, fill the whole 55dp button.
    val buttonPaddings = PaddingValues(0.dp)

    ElevatedButton(
        onClick = { onClick() },
        contentPadding = buttonPaddings,
        elevation = buttonElevation,
        colors = colors,
        shape = SquircleShape(40),
        modifier = modifier
            .size(55.dp)
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = description,
            modifier = Modifier
                .fillMaxSize()
        )
    }
}

@Composable
fun RoundProgressBar(
    roundLabel: String,
    menuState: MenuState,
    visitedFlow: StateFlow<Int>,
    collectedFlow: StateFlow<Int>,
    modifier: Modifier
) {
    // The chosen measure starts at VISITED and lasts across recompositions through remember. It is
    // reset when the progress card leaves the composition.
    val progressBarType = remember { mutableStateOf(ProgressType.VISITED) }

    // The flow to collect is chosen again whenever the toggle changes. Both flows are read as
    // whole percentages, shown until the first value with an initial 0.
    val flowPercentage = progressBarType.value
        .let {
            when (it) {
                ProgressType.VISITED -> visitedFlow
                ProgressType.COLLECTED -> collectedFlow
            }
        }
        .collectAsStateWithLifecycle(initialValue = 0)

    val cardColors = CardDefaults.elevatedCardColors(
        containerColor = Color.White,
    )

    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = 3.dp
    )

    // The whole card is the tap target for switching the measure. The 62dp height fits inside the
    // 70dp header row together with its top padding.
    ElevatedCard(
        colors = cardColors,
        elevation = cardElevation,
        modifier = modifier
            .height(62.dp)
            .padding(horizontal = 5.dp)
            .clickable {
                // Tapping the card switches between visited and collected progress
                progressBarType.value = when (progressBarType.value) {
                    ProgressType.VISITED -> ProgressType.COLLECTED
                    ProgressType.COLLECTED -> ProgressType.VISITED
                }
            }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(0.dp)
        ) {
            val progressBarColor = colorResource(id = R.color.progress_bar_green)

            // The percentage is scaled to the indicator's fraction. For example, 45 gives 45 / 100
            // = 0.45f, which fills 45% of the track.
            LinearProgressIndicator(
                progress = {
                    (flowPercentage.value.toDouble() / 100).toFloat()
                },
                color = progressBarColor,
                trackColor = Color.White,
                modifier = Modifier
                    .height(8.dp)
                    .fillMaxWidth()
            )

            Row(
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 15.dp)
            ) {
                // The round label is capped at 420dp in full screen and at 120dp otherwise, which
                // leaves room for the percentage column at the end.
                Text(
                    text = roundLabel,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black,
                    modifier = Modifier.widthIn(
                        min = 0.dp,
                        max = when (menuState) {
                            MenuState.FULL_SCREEN -> 420.dp
                            else -> 120.dp
                        }
                    )
                )

                Box(
                    contentAlignment = Alignment.CenterEnd,
                    modifier = Modifier.fillMaxSize()
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The raw integer is shown with a spaced percent sign, for example "45 %".
                        // It matches the bar because both read the same state.
                        Text(
                            text = "${flowPercentage.value} %",
                            fontWeight = FontWeight.Bold,
                            fontSize = 17.sp
                        )
                        // The second line names the measure on display, taken from the
                        // progressBarLabel string resource of the current ProgressType.
                        Text(
                            text = stringResource(progressBarType.value.progressBarLabel),
                            fontWeight = FontWeight.Bold,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun RoutePartList(viewModel: RoutePartMenuViewModel) {
    val routeParts by viewModel.routeParts.collectAsStateWithLifecycle()
    val menuState by viewModel.menuState.collectAsStateWithLifecycle()
    // The focused part and the target are collected with null as the initial value, so neither one
    // triggers a scroll before its first emission.
    val focusedRoutePart by viewModel.focusedRoutePart.collectAsStateWithLifecycle(null)
    val target by viewModel.target.collectAsStateWithLifecycle(null)

    val listState = rememberLazyListState()

    // A focused part moves the list only when its scroll flag is set. Without the flag, the focus
    // is shown on the card but the list stays where it is.
    focusedRoutePart?.let { routePart ->
        if (routePart.scroll)
            AnimateScrollListener(routePart.id, routeParts, listState)
    }

    // Follow the navigation target only while no route part is focused
    target?.let { routePartWithRealised ->
        focusedRoutePart ?: AnimateScrollListener(
            routePartWithRealised.routePart.id,
            routeParts,
            listState
        )
    }

    // The scrollbar and the LazyColumn share listState, so the thumb follows both user scrolling
    // and the programmatic scrolls above.
    LazyColumnScrollbar(
        state = listState,
        modifier = Modifier,
        settings = ScrollbarSettings(
            thumbSelectedColor = colorResource(id = R.color.progress_bar_green),
            thumbUnselectedColor = colorResource(id = R.color.unico_green)
        )
    ) {
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(if (menuState == MenuState.FULL_SCREEN) 10.dp else 7.dp),
            modifier = Modifier
        ) {
            // Items are keyed by routePartRealised.id, so each card keeps its state when the list
            // changes. These ids must be unique in the list, because LazyColumn rejects duplicate
            // keys.
            itemsIndexed(
                items = routeParts,
                key = { _, item -> item.routePartRealised.id },
                itemContent = routePartItemContent(
                    routeParts, viewModel, menuState, routeParts, focusedRoutePart
                )
            )
        }
    }
}

@Composable
fun AnimateScrollListener(
    idRoutePart: String,
    routePartList: List<IRoutePartWithRealised<*>>,
    listState: LazyListState
) {
    // The effect restarts only when the id changes. It searches the list as it was when the effect
    // started. If the id is not in the list at that moment, nothing scrolls, and a later list
    // update alone does not start a new search.
    LaunchedEffect(idRoutePart) {
        val index = routePartList.indexOfFirst { it.routePart.id == idRoutePart }.takeIf { it != -1 } ?: return@LaunchedEffect

        // scrollToItem jumps to the index without animation and puts that item at the top of the
        // viewport when enough items follow it.
        listState.scrollToItem(index)
    }
}

/**
 * Item content of the route part list: one card per route part, spaced from the one above it. The
 * focused part's card is drawn as focused.
 */
internal fun routePartItemContent(
    items: List<IRoutePartWithRealised<IRoutePart>>,
    viewModel: RoutePartMenuViewModel,
    menuState: MenuState,
    routeParts: List<IRoutePartWithRealised<IRoutePart>>,
    focusedRoutePart: FocusedRoutePart?,
): @Composable LazyItemScope.(Int, IRoutePartWithRealised<IRoutePart>) -> Unit = { index, item ->
    if (index > 0 && index <= routeParts.lastIndex) HorizontalDivider(thickness = 8.dp, color = Color.Transparent)
    RoutePartCard(item, menuState, focusedRoutePart?.id == item.routePart.id, viewModel)
}
