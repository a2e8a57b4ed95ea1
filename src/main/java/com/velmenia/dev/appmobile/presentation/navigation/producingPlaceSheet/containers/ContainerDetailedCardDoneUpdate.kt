package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.ContainerDialogViewModel

/** Calls onDoneUpdate on the view model, dropping the returned Job. */
internal class ContainerDetailedCardDoneUpdate(
    private val receiver: ContainerDialogViewModel
) : Function1<Boolean, Unit> {
  /**
   * Callers get nothing back, so they cannot wait for or cancel the update.
   */
  override operator fun invoke(done: Boolean) {
    receiver.onDoneUpdate(done)
  }
}
