/*
 * Links the navigation fragment to the injected event service, handing that service out as the
 * callback and forwarding lifecycle notices to it in coroutines.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilabex.aura.embedded.IApiCallback
import com.velmenia.dev.appmobile.core.navigator.NavigationMapService
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class BrilabexNavigationFragmentViewModel @Inject constructor(
    private val brilabexEventService: BrilabexEventService,
    private val navigationMapService: NavigationMapService
): ViewModel() {

    fun getBrilabexCallback(): IApiCallback {
        // The cast throws ClassCastException unless the injected service implements IApiCallback.
        return brilabexEventService as IApiCallback
    }

    fun brilabexFragmentResumed(): Job =
        viewModelScope.launch {
            brilabexEventService.brilabexFragmentResumed()
        }

    // Runs outside viewModelScope so the call still completes after the ViewModel is cleared
    fun fragmentDestroyed(): Job =
        CoroutineScope(Dispatchers.IO).launch {
            brilabexEventService.brilabexFragmentDestroyed()
        }
}
