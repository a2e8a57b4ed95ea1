/*
 * Callable object; each invoke forwards straight to the view model's initSerialCommunication.
 */
package com.velmenia.dev.appmobile.presentation.navigation

class InitSerialCommunicationAction(
    private val viewModel: NavigationScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.initSerialCommunication()
    }
}
