/*
 * Starts an update at the given path when the cause passed in is null, and otherwise raises an
 * update error.
 */
package com.velmenia.dev.appmobile.presentation.splash

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateStartErrorHandler(private val viewModel: SplashScreenViewModel, private val pathname: String){
    suspend operator fun invoke(collector: FlowCollector<Int>, e: Throwable?) {
        // Any non-null cause becomes code 999 with the update error message, so the start event is
        // not emitted.
        if (e != null) throw UnicoError(999, R.string.update_error)
        viewModel._startUpdate.emit(pathname)
    }
}
