/*
 * Stops the current Brilabex navigation without going through the priority queue.
 */
package com.velmenia.dev.appmobile.utils.brilabex

import com.brilabex.sdk.api.ApiNavigation

suspend fun stopNavigationBlock() {
    ApiNavigation.stopNavigation(0)
}
