/*
 * Visit states of a route part, from unvisited through to visited or canceled.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces

enum class RouteState {
    UNVISITED,
    TARGET,
    IN_PROGRESS,
    PAUSE,
    VISITED,
    CANCELED
}
