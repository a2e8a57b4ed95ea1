/*
 * Builds the action list on a route part card in the navigation HUD: a column of tappable
 * icon-and-label rows that open the part's dialog or move it to the visited, canceled or target
 * state. RoutePartNavigationActions picks which rows appear from the realised state and sends each
 * tap to RoutePartMenuViewModel. Four thin wrappers each fix the icon, colors and label for one
 * action, and all of them hand layout to NavigationActionButton. Nothing is stored here; every row
 * is redrawn from resource ids on each composition.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.routePartCard

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.hasDialog
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuViewModel

import sv.lib.squircleshape.SquircleShape

@Composable
fun RoutePartNavigationActions(
    routePartWithRealised: IRoutePartWithRealised<*>,
    viewModel: RoutePartMenuViewModel
) {
    // The first component supplies the id and state checked below, and the second is the planned
    // part used for the dialog check, so swapping the two names would make every branch read the
    // wrong object.
    val (routePartRealised, routePart) = routePartWithRealised

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //Big separation between infos and action button
        Spacer(Modifier.height(5.dp))

        //Open dialog
        if (routePart.hasDialog()) {
            // The planned part, not the realised record, is passed on, and the row appears only
            // when hasDialog() reports a dialog.
            OpenDialogActionButton(onClick = { viewModel.onOpenDialogClicked(routePart) })
        }

        //Visit
        if (routePartRealised.state != RouteState.VISITED) {
            // Each state button hides only when the part is already in that state. A VISITED part
            // shows Cancel and Target, while a part in a state other than these three shows all
            // three buttons.
            VisitActionButton(onClick = {
                viewModel.updateRoutePartState(
                    routePartRealised.id,
                    RouteState.VISITED
                )
            })
        }

        //Canceled
        if (routePartRealised.state != RouteState.CANCELED) {
            CancelActionButton(onClick = {
                viewModel.updateRoutePartState(
                    routePartRealised.id,
                    RouteState.CANCELED
                )
            })
        }

        //Target (hidden if already targeted)
        if (routePartRealised.state != RouteState.TARGET) {
            // Only targeting also closes the menu and hides the map, after the state update, so
            // the user returns to plain navigation; the other actions leave the menu open.
            TargetActionButton(onClick = {
                viewModel.updateRoutePartState(
                    routePartRealised.id,
                    RouteState.TARGET
                )
                //Also close any menu or map
                viewModel.setMenuState(MenuState.CLOSED)
                viewModel.hideMap()
            })
        }
    }
}

@Composable
fun OpenDialogActionButton(
    onClick: () -> Unit
) {
    // Gray icon on a gray background sets this informational row apart from the white-on-color
    // state buttons below.
    NavigationActionButton(
        icon = R.drawable.ic_more_step_informations,
        iconColor = R.color.action_button_information_icon_gray,
        backgroundColor = R.color.action_button_information_background_gray,
        buttonText = R.string.open_info_action_button,
        { onClick() }
    )
}

@Composable
fun VisitActionButton(
    onClick: () -> Unit
) {
    // The background reuses the visited route part color, so the button matches how that state is
    // colored elsewhere; the target and cancel wrappers follow the same pattern.
    NavigationActionButton(
        icon = R.drawable.ic_visit_step,
        iconColor = R.color.white,
        backgroundColor = R.color.route_part_visited_green,
        buttonText = R.string.visit_action_button,
        { onClick() }
    )
}

@Composable
fun TargetActionButton(
    onClick: () -> Unit
) {
    NavigationActionButton(
        icon = R.drawable.ic_target_step,
        iconColor = R.color.white,
        backgroundColor = R.color.route_part_targeted_orange,
        buttonText = R.string.target_action_button,
        { onClick() }
    )
}

@Composable
fun CancelActionButton(
    onClick: () -> Unit
) {
    NavigationActionButton(
        icon = R.drawable.ic_cancel_step,
        iconColor = R.color.white,
        backgroundColor = R.color.route_part_canceled_red,
        buttonText = R.string.cancel_action_button,
        { onClick() }
    )
}

/**
 * Draws one row: a 45dp tinted icon on an elevated squircle card, followed by the label. The whole
 * row, not just the icon, takes the click.
 */
@Composable
fun NavigationActionButton(
    @DrawableRes
    icon: Int,
    @ColorRes
    iconColor: Int,
    @ColorRes
    backgroundColor: Int,
    @StringRes
    buttonText: Int,
    onClick: () -> Unit,
) {
    // IntrinsicSize.Min keeps the box at the row's own height instead of stretching, and the 5dp
    // padding spaces consecutive buttons in the column.
    Box(
        Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(5.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The tracking tag comes from the localized label, so the recorded name changes with the
        // device language, for example "NavigationActionButton." plus the translated text.
        Row(
            Modifier
                .datadog("NavigationActionButton.${stringResource(buttonText)}")
                .clickable {
                    onClick()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Squircle corners with an 11dp radius and 0.7 smoothing; the card's container color
            // is the only place backgroundColor is applied.
            Card(
                shape = SquircleShape(
                    radius = 11.dp,
                    smoothing = 0.7f
                ),
                colors = CardDefaults.cardColors(colorResource(backgroundColor)),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // The tint replaces the drawable's own colors with iconColor.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "Action button icon",
                    modifier = Modifier.size(45.dp),
                    tint = colorResource(iconColor)
                )
            }
            //Button text
            Text(
                text = stringResource(buttonText),
                modifier = Modifier.padding(6.dp)
            )
        }
    }
}
