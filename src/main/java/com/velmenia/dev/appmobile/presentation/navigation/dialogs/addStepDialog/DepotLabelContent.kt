package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.presentation.shared.lib.EllipsisText

/** Label slot for each Depot `AddStepCard`, shown through `EllipsisText`. */
@Composable
internal fun DepotLabelContent(
    depot: Depot
) {
    // Passes a bare Modifier, so the label adds no layout constraints itself.
    EllipsisText(depot.label, Modifier)
}
