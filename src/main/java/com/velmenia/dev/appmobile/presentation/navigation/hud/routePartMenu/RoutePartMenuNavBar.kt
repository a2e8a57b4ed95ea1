/*
 * Draws the navigation bar of the route-part menu. It is a bottom row in portrait and a side
 * column in landscape. RoutePartMenuNavBar picks which items appear and maps each click to a
 * MenuState change. RoutePartMenuNavBarLayoutAdapter arranges those items for the orientation, and
 * RoutePartMenuNavBarItem draws one clickable icon with its label. State is hoisted: the bar only
 * reads menuState and reports changes through setMenuState, and PortraitRoutePartMenuNavBar stacks
 * it under a divider on white.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation
import com.velmenia.dev.appmobile.utils.compose.isTablet

@Composable
fun RoutePartMenuNavBar(
    menuState: MenuState,
    setMenuState: (MenuState) -> Unit,
    navigateToValidationScreen: () -> Unit,
) {
    val isLandscapeOrientation = isLandscapeOrientation()
    val isTablet: Boolean = isTablet()
    Box {
        RoutePartMenuNavBarLayoutAdapter {
            // In landscape the GPS item is left out, so the landscape column holds only the steps
            // item.
            if (!isLandscapeOrientation) {
                RoutePartMenuNavBarItem(
                    iconRes = R.drawable.ic_route_part_menu_navbar_gps,
                    labelRes = R.string.gps,
                    isSelected = menuState == MenuState.CLOSED,
                    onClick = { setMenuState(MenuState.CLOSED) }
                )
            }

            // Selected whenever the menu is OPENED or FULL_SCREEN, the exact complement of the GPS
            // item's CLOSED test, so one of the two is always highlighted in portrait.
            RoutePartMenuNavBarItem(
                iconRes = R.drawable.ic_route_part_menu_navbar_list,
                labelRes = R.string.route_part_menu_nav_bar_item_steps,
                isSelected = menuState != MenuState.CLOSED,
            ) {
                when (menuState) {
                    // A landscape tablet opens to OPENED. Every other case opens to FULL_SCREEN,
                    // such as a landscape phone (landscape true, tablet false) or a tablet in
                    // portrait.
                    MenuState.CLOSED -> setMenuState(if (isLandscapeOrientation && isTablet) MenuState.OPENED else MenuState.FULL_SCREEN)
                    // Either open state goes back to CLOSED, so this one item both opens and
                    // closes the menu.
                    MenuState.OPENED, MenuState.FULL_SCREEN -> setMenuState(MenuState.CLOSED)
                }
            }

            if (!isLandscapeOrientation) {
                // The finish item passes isSelected = true, so its icon is always drawn at full
                // tint.
                RoutePartMenuNavBarItem(
                    iconRes = R.drawable.ic_finish_nav_bar,
                    labelRes = R.string.finish,
                    fontSize = 13.sp,
                    isSelected = true,
                    onClick = navigateToValidationScreen,
                    modifier = Modifier.padding(3.dp)
                )
            }
        }

        // In landscape the finish item sits outside the adapter, pinned to the Box's bottom
        // centre. This keeps it clear of the 30.dp spacing and vertical centring that the column
        // applies to the other items.
        if (isLandscapeOrientation) {
            RoutePartMenuNavBarItem(
                iconRes = R.drawable.ic_finish_nav_bar,
                labelRes = R.string.finish,
                fontSize = 13.sp,
                isSelected = true,
                onClick = navigateToValidationScreen,
                modifier = Modifier.align(Alignment.BottomCenter).padding(3.dp).padding(bottom = 4.dp)
            )
        }
    }
}

@Composable
fun RoutePartMenuNavBarLayoutAdapter(content: @Composable () -> Unit) {
    val isLandscapeOrientation = isLandscapeOrientation()
    if (isLandscapeOrientation) {
        Column {
            // Fills the full height at the side width. spacedBy with CenterVertically puts 30.dp
            // between items and centres the group as a whole.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(sideRoutePartMenuNavBarSizeDp),
                verticalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                content()
            }
        }
    } else {
        // In portrait the row has a fixed height and spans the full width, with items 30.dp apart
        // and centred horizontally.
        Row(
            modifier = Modifier
                .height(bottomRoutePartMenuNavBarSizeDp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(30.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

@Composable
fun RoutePartMenuNavBarItem(
    @DrawableRes iconRes: Int,
    @StringRes labelRes: Int,
    fontSize: TextUnit = 16.sp,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // remember keeps one interaction source across recompositions, so ripple state tied to it is
    // not lost when the item redraws.
    val source = remember { MutableInteractionSource() }
    // The unbounded 44.dp ripple can spread past the item's own wrapped size, giving a round touch
    // highlight larger than the icon.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = source,
                indication = ripple(
                    bounded = false,
                    radius = 44.dp,
                    color = Color.Gray.copy(alpha = 0.4f)
                ),
                onClick = onClick,
            )
            .wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val icon = painterResource(iconRes)
        // Unselected items reuse the same grey at 40% alpha. The label below keeps full colour
        // whatever the selection.
        val tint =
            if (isSelected) colorResource(R.color.darker_gray) else colorResource(R.color.darker_gray).copy(
                alpha = 0.4f
            )
        // The content description is null, leaving the label text to name the item. The icon is
        // 60.dp in landscape and 50.dp in portrait.
        Icon(
            icon, null,
            modifier = Modifier.size(if (isLandscapeOrientation()) 60.dp else 50.dp),
            tint = tint,
        )
        Text(
            text = stringResource(labelRes),
            color = colorResource(R.color.darker_gray),
            fontSize = fontSize,
            maxLines = 1
        )
    }
}

@Composable
fun PortraitRoutePartMenuNavBar(
    menuState: MenuState,
    setMenuState: (MenuState) -> Unit,
    navigateToValidationScreen: () -> Unit,
) {
    // A white background sits behind both the divider and the bar, and the column wraps to their
    // combined height.
    Column(
        Modifier
            .background(Color.White)
            .wrapContentHeight()
    ) {
        HorizontalDivider(
            thickness = 2.dp,
            color = colorResource(R.color.gray_button).copy(alpha = 0.4f)
        )
        // State and callbacks pass through unchanged, so this wrapper adds only styling.
        RoutePartMenuNavBar(menuState, setMenuState, navigateToValidationScreen)
    }
}
