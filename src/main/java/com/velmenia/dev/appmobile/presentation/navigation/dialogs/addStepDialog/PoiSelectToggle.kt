/*
 * Click handler that flips a shared POI selection between this POI and nothing.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.runtime.MutableState

import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi

// Toggles the selection: selecting the selected POI again clears it.
internal class PoiSelectToggle(
  internal val poi: com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi,
  private val selectedDelegate: androidx.compose.runtime.MutableState<com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi?>
) : kotlin.Function0<kotlin.Unit> {
  public override operator fun invoke(): Unit {
    // The comparison uses equals. For example, with P selected a call sets null, and with another
    // POI or none selected it sets P.
    if (selectedDelegate.value == poi) {
      selectedDelegate.value = null
    } else {
      selectedDelegate.value = poi
    }
  }
}
