/*
 * Draws one route part as a tappable card in the HUD route-part menu, built from a colored state
 * strip, an icon for segment parts, the label with an address line, and a checkbox for collectable
 * parts. RoutePartCard keeps no state of its own: it redraws from the realised part, the menu
 * state and the focus flag passed in. Taps and checkbox toggles are sent back to
 * RoutePartMenuViewModel through focusRoutePart and updateRoutePartDone. When the card is focused,
 * navigation actions appear beneath it.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.routePartCard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.getAlpha
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.getImage
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.isCollectable
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuViewModel

@Composable
fun RoutePartCard(
    routePartDisplayed: IRoutePartWithRealised<*>,
    menuState: MenuState,
    isFocused: Boolean,
    viewModel: RoutePartMenuViewModel
) {
    // The whole column is faded by the alpha that the realised part's state gives for the current
    // focus flag, including the navigation actions shown under a focused card.
    Column(
        modifier = Modifier
            .alpha(routePartDisplayed.routePartRealised.state.getAlpha(isFocused))
    ) {
        // The card is 80dp tall in FULL_SCREEN menu state and 100dp otherwise. The datadog tag
        // embeds the part's string form, so the tracked element name follows whatever toString
        // returns.
        val modifier = Modifier
            .height(if (menuState == MenuState.FULL_SCREEN) 80.dp else 100.dp)
            .fillMaxWidth()
            .datadog("RoutePartCard.${routePartDisplayed}")
            .clickable {
                when {
                    // Tapping the focused card clears focus by passing null. Tapping any other
                    // card focuses it by the id of its planned route part.
                    isFocused -> viewModel.focusRoutePart(null)
                    else -> viewModel.focusRoutePart(routePartDisplayed.routePart.id, false)
                }
            }
        //On l'utilise ici comme clic sur les container de la route part
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Row {
                // The strip comes first in the row, so it sits along the card's left edge.
                CardBorder(
                    focused = isFocused,
                    routeState = routePartDisplayed.routePartRealised.state
                )
                Spacer(modifier = Modifier.size(5.dp))
                // weight(1f) gives the text area all remaining width, which keeps the checkbox
                // pinned to the right edge.
                Box(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .weight(1f)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {

                        // Only segment parts get an icon, and point parts show text alone. The
                        // bitmap is fetched with the current context during composition and is not
                        // remembered between recompositions.
                        if (routePartDisplayed.routePart is ISegmentRoutePart) {
                            val icon: ImageBitmap =
                                routePartDisplayed.routePart.getImage(
                                    LocalContext.current
                                ).asImageBitmap()
                            RoutePartIcon(menuState = menuState, icon = icon)
                        }

                        // A point part shows its geo point's address and a segment part shows its
                        // city. If the chosen value is null, RoutePartCardContent shows only the
                        // label.
                        val city = when (routePartDisplayed.routePart) {
                            is IPointRoutePart -> (routePartDisplayed.routePart as IPointRoutePart).geoPoint.address
                            is ISegmentRoutePart -> (routePartDisplayed.routePart as ISegmentRoutePart).city
                        }
                        RoutePartCardContent(
                            label = routePartDisplayed.routePart.label,
                            address = city
                        )
                    }
                }

                // Only collectable parts get a checkbox. The callback sends the realised id with
                // the negation of the current done flag, so a done part is sent as false and an
                // undone part as true.
                if (routePartDisplayed.routePart.isCollectable()) {
                    Box(modifier = Modifier.align(alignment = Alignment.CenterVertically)) {
                        RoutePartCheckbox(
                            routePart = routePartDisplayed,
                            menuState = menuState, onCheckedChange = {
                                viewModel.updateRoutePartDone(
                                    routePartDisplayed.routePartRealised.id,
                                    !routePartDisplayed.routePartRealised.done
                                )
                            })
                    }
                }
            }
        }

        // The actions are indented 20dp so they sit under the card body rather than under the
        // strip.
        if (isFocused) {
            Box(modifier = Modifier.padding(start = 20.dp)) {
                RoutePartNavigationActions(
                    routePartWithRealised = routePartDisplayed,
                    viewModel = viewModel
                )
            }
        }
    }
}

@Composable
fun CardBorder(
    focused: Boolean,
    routeState: RouteState
) {
    // TARGET and IN_PROGRESS share the orange color but have different labels. Any other state,
    // UNVISITED included, falls through to a white strip with the unvisited label.
    val (backgroundColor, borderText) = when (routeState) {
        RouteState.TARGET -> R.color.route_part_targeted_orange to R.string.route_state_label_targeted
        RouteState.IN_PROGRESS -> R.color.route_part_targeted_orange to R.string.route_state_label_in_progress
        RouteState.PAUSE -> R.color.route_part_pause_gray to R.string.route_state_label_pause
        RouteState.VISITED -> R.color.route_part_visited_green to R.string.route_state_label_visited
        RouteState.CANCELED -> R.color.route_part_canceled_red to R.string.route_state_label_canceled
        else -> R.color.white to R.string.route_state_label_unvisited
    }

    // The strip widens from 10dp to 35dp only when the card is focused and the state is not
    // UNVISITED, which makes room for the rotated label. A focused UNVISITED part keeps the 10dp
    // width.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(if (focused && routeState != RouteState.UNVISITED) 35.dp else 10.dp)
            .background(color = colorResource(id = backgroundColor))
            .padding(0.dp),
        contentAlignment = Alignment.Center
    ) {
        if (focused) {
            // Rotating by -90 makes the label read bottom to top along the strip. Unbounded
            // wrapContentWidth lets the text measure at its full length instead of being squeezed
            // to the strip's width before it is rotated.
            Text(
                text = stringResource(id = borderText),
                modifier = Modifier
                    .rotate(-90f)
                    .wrapContentWidth(unbounded = true),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun RoutePartCardContent(
    label: String,
    address: String?
) {
    Column {
        Box(modifier = Modifier.padding(start = 5.dp)) {
            Column {
                Text(text = label, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // The second line is left out when there is no address, so the label stands alone.
                if (address != null) {
                    Text(text = address)
                }
            }
        }
    }
}

@Composable
fun RoutePartCheckbox(
    routePart: IRoutePartWithRealised<*>,
    menuState: MenuState,
    onCheckedChange: () -> Unit
) {
    // The checked value is read straight from the realised part's done flag. The box changes only
    // when the caller passes in an updated part.
    val isChecked = routePart.routePartRealised.done
    val colors = CheckboxDefaults.colors(
        checkedColor = colorResource(R.color.route_part_visited_green),
        uncheckedColor = Color.Black
    )
    // Modifier order matters here. The white background and the size apply at normal scale: 60dp,
    // or 70dp in FULL_SCREEN. graphicsLayer then draws the checkbox 1.7 times larger without
    // changing its layout size.
    val modifier = Modifier
        .background(
            color = Color.White,
            shape = RoundedCornerShape(10.dp)
        )
        .size(if (menuState == MenuState.FULL_SCREEN) 70.dp else 60.dp)
        .datadog("RoutePartCheckbox.${routePart}")
        .graphicsLayer(
            scaleX = 1.7f,
            scaleY = 1.7f
        )
    Checkbox(
        checked = isChecked,
        onCheckedChange = { onCheckedChange() },
        modifier = modifier,
        colors = colors,
    )
}

@Composable
fun RoutePartIcon(
    menuState: MenuState,
    icon: ImageBitmap,
) {
    // The icon box is 48dp in FULL_SCREEN and 45dp otherwise. A null contentDescription marks the
    // image as decorative, leaving the label beside it to carry the meaning.
    Box(
        modifier = Modifier
            .size(
                size = if (menuState == MenuState.FULL_SCREEN) 48.dp else 45.dp

            )
    ) {
        Image(
            bitmap = icon,
            contentDescription = null
        )
    }
}
