/*
 * The three states the route-part menu's width animates between.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu

enum class MenuState {
    CLOSED,
    OPENED,
    FULL_SCREEN,
}
