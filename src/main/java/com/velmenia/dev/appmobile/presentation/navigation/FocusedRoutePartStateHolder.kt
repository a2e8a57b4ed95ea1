/*
 * Publishes route part focus changes as one flow, merging explicit focus requests with a null
 * whenever the route part menu reports CLOSED. Nothing is replayed, so collectors see only changes
 * emitted after they subscribe.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.MenuState
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuStateHolder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

@Singleton
class FocusedRoutePartStateHolder @Inject constructor(
    private val routePartMenuStateHolder: RoutePartMenuStateHolder
) {

    private val _focusedRoutePart = MutableSharedFlow<FocusedRoutePart?>()
    val focusedRoutePart: Flow<FocusedRoutePart?> = merge(
        _focusedRoutePart,
        // Closing the route part menu clears the focus
        routePartMenuStateHolder.menuState.filter { it == MenuState.CLOSED }.map { null }
    )

    suspend fun focusRoutePart(id: String?, scroll: Boolean = true) {
        // A null id emits null, which clears focus just as closing the menu does.
        _focusedRoutePart.emit(id?.let { FocusedRoutePart(id = it, scroll = scroll) })
    }
}
