/*
 * Runs app-wide side effects that follow navigation and MainActivityViewModel state. Each batch of
 * deferred container-assignment requests from the view model becomes one popup per request on the
 * shared notification bus. The popup actions call back into the view model. The current back-stack
 * entry and the view model's polling starter are handed to StartSmartIdEffect.
 */
package com.velmenia.dev.appmobile.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.velmenia.dev.appmobile.presentation.shared.lib.LocalNotificationPopupEventBus
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.deferredRequestNotificationPopup.AssignContainerToProducingPlacePopup
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect

@Composable fun GlobalEffectsHandler(navController: NavController, viewModel: MainActivityViewModel =
    hiltViewModel<MainActivityViewModel>()) {
  // Reading this State recomposes the handler on each navigation change, so StartSmartIdEffect
  // always sees the current entry. The entry is null until the graph has a destination.
  val entry by navController.currentBackStackEntryAsState()

  // The bus comes from a CompositionLocal, so this handler must sit inside the provider that sets
  // it.
  val popupBus = LocalNotificationPopupEventBus.current

  val events = viewModel.assignContainerToProducingPlaceRequestEvents

  // Show one reassignment popup per deferred request.
  events.collectAsEffect { requests ->
    requests.forEach { deferredRequest ->
      popupBus.show { dismiss ->
        deferredRequest.AssignContainerToProducingPlacePopup(
          reassignContainer = viewModel::reassignContainer,
          onClose = dismiss
        )
      }
    }
  }

  // Passes a method reference rather than calling the method, so StartSmartIdEffect decides when
  // polling starts.
  StartSmartIdEffect(entry = entry, startEbicsCoreStatusPolling =
      viewModel::startEbicsCoreStatusPolling)
}
