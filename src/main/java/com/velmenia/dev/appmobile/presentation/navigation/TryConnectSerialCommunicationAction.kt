/*
 * Callable object; each invoke delegates to the view model's tryConnectSerialCommunication.
 */
package com.velmenia.dev.appmobile.presentation.navigation

class TryConnectSerialCommunicationAction(
    private val viewModel: NavigationScreenViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.tryConnectSerialCommunication()
}
