/*
 * Draws one POI row of a lazy list. The list calls invoke with an index, the POI at that index is
 * read from items, and an AddStepCard is shown with an icon from PoiListIconContent and a label
 * from PoiLabelContent. Every row builds its icon from the same poiDefinition, so all rows show
 * that one definition's logo or the default icon. Selection is held in the shared
 * selectedDelegate: the card reads it to show its selected state, and PoiSelectToggle writes to it
 * on tap.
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

import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition

// Lazy list item body: renders one POI as a selectable AddStepCard.
class PoiListItemContent(
  internal val items: kotlin.collections.List<com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi>,
  internal val poiDefinition: com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition,
  internal val selectedDelegate: androidx.compose.runtime.MutableState<com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi?>
) : kotlin.Function4<androidx.compose.foundation.lazy.LazyItemScope, kotlin.Int, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {
  public override operator fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int
  ): Unit {
    sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
    var dirty = changed
    // scope and index are compared only when the caller left their change state unknown. The body
    // then runs unless the flags mark the inputs unchanged and skipping is allowed.
    if (changed and 0b0110 == 0) {
      dirty = dirty or if (composer.changed(scope)) 0b0100 else
          0b0010
    }
    if (changed and 0b00110000 == 0) {
      dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
    }
    if (composer.shouldExecute(dirty and 0b10010011 != 0b10010010,
        dirty and 0b1)) {
      if (isTraceInProgress()) {
        traceEventStart(key = 802480018, dirty1 = dirty, dirty2 = -1,
            info = "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
      }
      val poi: Poi = items[index]
      composer.startReplaceGroup(-861225884)
      sourceInformation(composer,
          "CN(poi)*199@7790L401,208@8223L49,211@8382L70,198@7749L703:StepListPanel.kt#nqltrd")
      // The icon lambda is kept in the composition under its key, so the same instance reaches
      // AddStepCard across recompositions.
      @Suppress("UNCHECKED_CAST")
      val icon = rememberComposableLambda(-367276375, true, PoiListIconContent(poiDefinition),
          composer, 54) as (Modifier, Composer, Int) -> Unit
      sourceInformationMarkerStart(composer, -859050959, "CC(remember):StepListPanel.kt#9igjgp")
      val poiChanged: Boolean = composer.changed(poi)
      var remembered: Any? = composer.rememberedValue()
      // A new PoiSelectToggle is stored only when the POI differs from the last composition or
      // nothing is stored yet, so the tap handler always refers to the current POI.
      if (poiChanged || remembered === Composer.Empty) {
        remembered = PoiSelectToggle(poi, selectedDelegate)
        composer.updateRememberedValue(remembered)
      }
      @Suppress("UNCHECKED_CAST")
      val onSelect = remembered as () -> Unit
      sourceInformationMarkerEnd(composer)
      @Suppress("UNCHECKED_CAST")
      AddStepCard(icon, onSelect, selectedDelegate.value == poi, false,
          rememberComposableLambda(-1867602258, true, PoiLabelContent(poi), composer,
              54) as (Composer, Int) -> Unit, composer, 27654, 0)
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
