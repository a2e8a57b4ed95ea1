/*
 * Draws the icon slot of a POI card from one POI definition. When the definition has a logo SVG, a
 * bitmap is made from it with getImage and drawn as an Image; when it has none, DefaultIcon is
 * drawn instead. In both cases the caller's modifier is chained after the Datadog tag.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap

import com.datadog.android.compose.datadog
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.getImage

// Card icon for a POI: the definition's logo when it has one, the default icon otherwise.
internal class PoiListIconContent(
  internal val poiDefinition: com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition
) : kotlin.Function3<androidx.compose.ui.Modifier, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {
  public override operator fun invoke(
    modifier: Modifier,
    composer: Composer,
    changed: Int
  ): Unit {
    sourceInformation(composer, "CN(modifier):StepListPanel.kt#nqltrd")
    var dirty = changed
    // The modifier is compared only when the caller left its change state unknown.
    if (changed and 0b0110 == 0) {
      dirty = dirty or if (composer.changed(modifier)) 0b0100 else
          0b0010
    }
    if (composer.shouldExecute(dirty and 0b00010011 != 0b00010010, dirty and 0b1)) {
      if (isTraceInProgress()) {
        traceEventStart(key = -367276375, dirty1 = dirty, dirty2 = -1,
            info = (""
            + "com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.PoiListPane"
            + "l.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StepListPanel.kt:"
            + "200)"))
      }
      // This stays null when no logo was drawn and becomes Unit after the Image. The second when
      // reads it, so a null logoSvg leads to a null shownImage and then to DefaultIcon, and
      // exactly one of the two is drawn.
      val shownImage: Unit?
      val poiLogoSvg: String? = poiDefinition.logoSvg
      when {
        poiLogoSvg == null -> {
          // Each branch opens a replace group with its own key. This lets the composer tell the
          // empty case from the image case when a logo appears or goes away.
          composer.startReplaceGroup(2046252179)
          composer.endReplaceGroup()
          shownImage = null
        }
        else -> {
          composer.startReplaceGroup(2046252180)
          sourceInformation(composer, "*201@7885L233")
          val poiBitmap: Bitmap = getImage(poiDefinition, 100)
          androidx.compose.foundation.Image(poiBitmap.asImageBitmap(), null,
              Modifier.datadog("Image", true).then(modifier), null, null,
              0.0f, null, 0, composer, 48, 248)
          composer.endReplaceGroup()
          shownImage = Unit
        }
      }
      when {
        // Both branches open a group, and the single endReplaceGroup after the when closes it, so
        // every path opens exactly one group there.
        shownImage == null -> {
          composer.startReplaceGroup(-765266626)
          sourceInformation(composer, "206@8148L21")
          DefaultIcon(Modifier.datadog("DefaultIcon", false).then(modifier), composer, 0)
        }
        else -> composer.startReplaceGroup(-765276546)
      }
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
