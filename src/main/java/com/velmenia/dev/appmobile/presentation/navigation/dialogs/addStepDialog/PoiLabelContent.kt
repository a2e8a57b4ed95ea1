/*
 * Draws a POI's label as the content slot of a card. The POI is fixed when the object is built,
 * and invoke is the composable body the composer calls with its change flags. When the flags mark
 * the call unchanged and skipping is allowed, the earlier output is kept.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText

// Card content for a POI: its label.
internal class PoiLabelContent(
  internal val poi: com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
) : kotlin.Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {
  public override operator fun invoke(composer: Composer, changed: Int): Unit {
    sourceInformation(composer, "C212@8404L30:StepListPanel.kt#nqltrd")
    if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed
        and 0b0001)) {
      if (isTraceInProgress()) {
        traceEventStart(key = -1867602258, dirty1 = changed, dirty2 = -1,
            info = (""
            + "com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.PoiListPane"
            + "l.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StepListPanel.kt:"
            + "212)"))
      }
      // The class holds no other state, so each run reads poi.label afresh and draws it with
      // EllipsisText, tagged with a Datadog name.
      com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText(poi.label,
          Modifier.datadog("EllipsisText", false), 0, null, 0L, composer, 0, 28)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
