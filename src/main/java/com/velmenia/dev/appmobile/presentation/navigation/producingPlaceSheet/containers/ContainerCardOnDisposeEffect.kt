/*
 * When the card's effect is disposed, assigns the card to the depot id held in the shared
 * reference, or resets the shared offset state to zero if no id was set.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState

import kotlin.jvm.internal.Ref

/** onDispose actions for ContainerCard  */
class ContainerCardOnDisposeEffect(
    private val idDepot: Ref.ObjectRef<String?>,
    private val scope: DisposableEffectScope,
    private val depotAssignation: ContainerDepotAssignation,
    private val targetOffsetPx: MutableFloatState
) : DisposableEffectResult {
  override fun dispose() {
    // The reference is read at dispose time, so an id set after the effect started still counts.
    if (idDepot.element != null) {
      depotAssignation.assignToDepot(idDepot.element!!)
    } else {
      targetOffsetPx.floatValue = 0f
    }
  }
}
