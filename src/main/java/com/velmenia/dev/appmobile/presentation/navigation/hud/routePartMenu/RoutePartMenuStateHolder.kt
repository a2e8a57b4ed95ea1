package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu

import android.content.res.Configuration
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.Resources
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * One shared menu state, starting CLOSED.
 */
@Singleton
class RoutePartMenuStateHolder @Inject constructor(
    private val resources: Resources
) {
    private val _menuState = MutableStateFlow(MenuState.CLOSED)
    val menuState: StateFlow<MenuState> = _menuState
        .asStateFlow()

    fun setMenuState(targetState: MenuState) {
        // StateFlow does not re-emit a value equal to the current one.
        _menuState.update { targetState }
    }

    /**
     * The side menu is used only on landscape tablets; phones and portrait always get full screen.
     */
    fun openMenu() {
        setMenuState(
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                resources.getBoolean(R.bool.isTablet)
            ) {
                MenuState.OPENED
            } else {
                MenuState.FULL_SCREEN
            }
        )
    }

    fun onUpdateOrientation(orientation: Int) {
        // Only OPENED in portrait changes; every other combination keeps the current state.
        val state = if (orientation == Configuration.ORIENTATION_PORTRAIT && menuState.value == MenuState.OPENED) {
            // Show the menu in full screen when switched to portrait because only fullscreen is supported
            MenuState.FULL_SCREEN
        } else {
            menuState.value // prevents from closing the menu in fullscreen & changing its state on orientation change in landscape
        }
        setMenuState(state)
    }
}
