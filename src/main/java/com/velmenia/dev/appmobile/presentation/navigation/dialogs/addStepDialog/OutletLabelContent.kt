/*
 * Composable that shows an outlet's label as the card's text content.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText

/** Label slot for each Outlet `AddStepCard`, shown through `EllipsisText`. */
@Composable
internal fun OutletLabelContent(
    outlet: Outlet
) {
    // Passes the empty Modifier companion, so this call site requests no extra layout or
    // behaviour.
    EllipsisText(outlet.label, Modifier)
}
