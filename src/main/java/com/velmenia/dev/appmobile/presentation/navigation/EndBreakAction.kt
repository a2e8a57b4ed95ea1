/*
 * Callable object; each invoke forwards to the view model's endBreak.
 */
package com.velmenia.dev.appmobile.presentation.navigation

class EndBreakAction(
    private val viewModel: NavigationScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.endBreak()
    }
}
