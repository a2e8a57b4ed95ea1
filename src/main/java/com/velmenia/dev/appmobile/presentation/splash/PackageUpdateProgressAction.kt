/*
 * Forwards one package update download progress value into the view model's progress flow.
 */
package com.velmenia.dev.appmobile.presentation.splash

internal class PackageUpdateProgressAction(
    private val viewModel: SplashScreenViewModel
) {
    suspend operator fun invoke(progress: Int) =
        viewModel._packageUpdateDownloadProgress.emit(progress)
}
