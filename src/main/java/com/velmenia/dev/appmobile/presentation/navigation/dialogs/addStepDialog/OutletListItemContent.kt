/*
 * Draws one outlet row of a lazy list. The list calls invoke with an index, the outlet at that
 * index is read from items, and an AddStepCard is shown with no icon and the outlet's label as its
 * content. Selection lives in the shared selectedDelegate state. The card reads that state to show
 * whether it is selected, and tapping it runs a remembered lambda that writes to the same state.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText

// Lazy list item body: renders one outlet as a selectable AddStepCard.
class OutletListItemContent(
  internal val items: kotlin.collections.List<com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet>,
  internal val selectedDelegate: androidx.compose.runtime.MutableState<com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet?>
) : kotlin.Function4<androidx.compose.foundation.lazy.LazyItemScope, kotlin.Int, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {
  /**
   * index must lie within items, because items[index] is read with no bounds check and an
   * out-of-range index throws.
   */
  public override operator fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int
  ): Unit {
    sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
    var dirty = changed
    // The composer compares scope only when the caller left its change state unknown, and then
    // sets one of two bits for changed or unchanged. index is handled the same way below.
    if (changed and 0b0110 == 0) {
      dirty = dirty or if (composer.changed(scope)) 0b0100 else
          0b0010
    }
    if (changed and 0b00110000 == 0) {
      dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
    }
    // The body runs unless the flags mark the inputs unchanged and the composer allows skipping.
    // Otherwise skipToGroupEnd keeps this group's earlier output.
    if (composer.shouldExecute(dirty and 0b10010011 != 0b10010010,
        dirty and 0b1)) {
      // Trace start and trace end sit behind the same check, so they stay paired.
      if (isTraceInProgress()) {
        traceEventStart(key = 802480018, dirty1 = dirty, dirty2 = -1,
            info = "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
      }
      val outlet: Outlet = items[index]
      composer.startReplaceGroup(726366424)
      sourceInformation(composer,
          "CN(outlet)*104@4570L55,107@4738L73,103@4527L284:StepListPanel.kt#nqltrd")
      sourceInformationMarkerStart(composer, 161979654, "CC(remember):StepListPanel.kt#9igjgp")
      // The lambda is rebuilt when the outlet differs from the last composition or nothing is
      // stored yet. This way the remembered lambda always captures the current outlet rather than
      // an earlier one.
      val outletChanged: Boolean = composer.changed(outlet)
      var remembered: Any? = composer.rememberedValue()
      if (outletChanged || remembered === Composer.Empty) {
        // Toggles the selection: selecting the selected outlet again clears it
        remembered = {
          selectedDelegate.value = if (selectedDelegate.value != outlet) outlet else null
        }
        composer.updateRememberedValue(remembered)
      }
      @Suppress("UNCHECKED_CAST")
      val onSelect = remembered as () -> Unit
      sourceInformationMarkerEnd(composer)
      // The selected flag is recomputed on each run by comparing selectedDelegate with the outlet
      // using equals. For example, with outlet A selected, a tap on B sets the state to B and
      // marks B's card selected instead.
      @Suppress("UNCHECKED_CAST")
      AddStepCard(null, onSelect, selectedDelegate.value == outlet, false,
          rememberComposableLambda(1246675645, true, { contentComposer: Composer, contentChanged: Int ->
            if (contentComposer.shouldExecute(contentChanged and 0b0011 != 0b0010,
                contentChanged and 0b0001)) {
              EllipsisText(outlet.label, Modifier.datadog("EllipsisText", false), 0,
                  null, 0L, contentComposer, 0, 28)
            } else {
              contentComposer.skipToGroupEnd()
            }
          }, composer, 54) as (Composer, Int) -> Unit, composer, 27648, 1)
      // This closes the replace group opened right after reading the outlet, so every run that
      // executes the body opens and closes it once.
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
