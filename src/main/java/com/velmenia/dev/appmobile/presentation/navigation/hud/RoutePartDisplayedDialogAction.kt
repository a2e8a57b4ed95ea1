/*
 * Invoking it asks the NavigationHudViewModel to show its route-part-displayed dialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

class RoutePartDisplayedDialogAction(private val receiver: NavigationHudViewModel): () -> Unit {
    override fun invoke() {
        receiver.showRoutePartDisplayedDialog()
    }
}
