/*
 * Tracks open panel dialogs from the bus: added items are appended, ids on the removed stream drop
 * matching items, and each item renders with a callback asking the bus to hide it.
 */
package com.velmenia.dev.appmobile.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.velmenia.dev.appmobile.presentation.shared.lib.LocalPanelDialogEventBus
import com.velmenia.dev.appmobile.utils.compose.PanelDialogItem
import com.velmenia.dev.appmobile.utils.compose.collectAsEffect

@Composable
fun PanelDialogEventListener() {
    val panelDialogEventBus = LocalPanelDialogEventBus.current

    val panelDialogState = remember { mutableStateOf<List<PanelDialogItem>>(emptyList()) }

    panelDialogEventBus.addedPanelDialog.collectAsEffect(block = { panelDialog ->
        panelDialogState.value = panelDialogState.value + panelDialog
    })
    // Drops every item with that id; an unknown id leaves the list as is.
    panelDialogEventBus.removedPanelDialogId.collectAsEffect(block = { panelDialogId ->
        panelDialogState.value = panelDialogState.value.filter { it.id != panelDialogId }
    })

    panelDialogState.value.forEach { panelDialog ->
        key(panelDialog.id) {
            // Remembered per bus and item, so content gets a stable hide lambda.
            panelDialog.content(remember(panelDialogEventBus, panelDialog) {
                {
                    panelDialogEventBus.hide(panelDialog.id)
                }
            })
        }
    }
}
