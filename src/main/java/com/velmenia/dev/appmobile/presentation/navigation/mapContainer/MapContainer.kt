/*
 * Lays out the navigation map area: a fragment-hosted Brilabex map, with a Google map crossfaded
 * over it while requested, and reports the Brilabex map's pixel size to the caller each time it is
 * positioned. It also derives the map's width in dp from the menu state. The nav bar width is
 * always subtracted, and the 0.36 ratio panel as well when the menu is open or full screen.
 * computeMapWidth adopts a new width only on orientation change or when its menu condition allows.
 */
package com.velmenia.dev.appmobile.presentation.navigation.mapContainer

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import com.google.maps.android.compose.CameraPositionState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragment
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.getNavBarSize
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.GoogleMapScreen
import com.velmenia.dev.appmobile.utils.compose.SyncedEffect
import com.velmenia.dev.appmobile.utils.compose.getRatioAsSize
import com.velmenia.dev.appmobile.utils.compose.isLandscapeOrientation

@Composable
fun MapContainer(isGoogleMapVisible: Boolean, updateBrilabexMapIntSize: (IntSize) -> Unit, modifier: Modifier = Modifier) {
    // The Saver keeps the camera position across configuration changes, so the Google map reopens
    // where it was.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) { CameraPositionState() }
    // Unlike the camera, this flag is not saved. It turns true on the first onMapReady, so later
    // showings of the Google map pass skipFirstCameraUpdate as true.
    val hasUserZoomed = remember { mutableStateOf(false) }
    val fragmentState = rememberFragmentState()

    // Keyed on the callback, so the positioning lambda stays the same instance across
    // recompositions until the caller passes a new callback.
    val updateBrilabexMapIntSizeAction = remember(updateBrilabexMapIntSize) {
        { coordinates: LayoutCoordinates ->
            updateBrilabexMapIntSize(coordinates.size)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        AndroidFragment(
            clazz = BrilabexNavigationFragment::class.java,
            modifier = Modifier.onGloballyPositioned(updateBrilabexMapIntSizeAction),
            fragmentState = fragmentState,
        )

        // Drawn after the fragment, so the Google map sits on top; the transparent Box leaves the
        // Brilabex map visible when hidden.
        Crossfade(
            targetState = isGoogleMapVisible,
            animationSpec = tween(),
        ) { googleMapVisibility ->
            if (googleMapVisibility) {
                GoogleMapScreen(
                    cameraPositionState = cameraPositionState,
                    skipFirstCameraUpdate = hasUserZoomed.value,
                    onMapReady = { hasUserZoomed.value = true },
                )
            } else {
                Box(
                    modifier = Modifier.background(Color.Transparent),
                )
            }
        }
    }
}

@Composable
fun computeMapWidth(menuState: MenuState, menuAnimationIdleState: Boolean): Dp {
    val mapSize = menuState.mapSize
    // Unkeyed, so only the first composition's mapSize is the initial value; later values arrive
    // only through the effects below.
    val mapWidth = remember { mutableStateOf(mapSize) }

    // On every orientation change the width is refreshed unconditionally, whatever the menu
    // animation is doing.
    SyncedEffect(isLandscapeOrientation()) {
        mapWidth.value = menuState.mapSize
    }

    // The width is left unchanged while the animation is running, unless menuState's ordinal is
    // below that of the state passed in.
    SyncedEffect(menuState to menuAnimationIdleState) { (state, _) ->
        if (menuState.ordinal >= state.ordinal && !menuAnimationIdleState) return@SyncedEffect
        mapWidth.value = menuState.mapSize
    }
    return mapWidth.value
}

val MenuState.mapSize: Dp
    @Composable
    get() {
        val currentScreenWidth = LocalConfiguration.current.screenWidthDp.dp

        val menuWidth = when (this) {
            MenuState.CLOSED -> getNavBarSize()
            // For example, on an 800dp screen with an 80dp nav bar and a 288dp ratio size, CLOSED
            // leaves 720dp and OPENED leaves 432dp.
            MenuState.OPENED, MenuState.FULL_SCREEN -> getRatioAsSize(0.36f) + getNavBarSize()
        }

        return currentScreenWidth - menuWidth
    }
