/*
 * Queues slide-in panel dialogs for a host to render and reports when each has finished closing.
 * show wraps the content with a visible flag and emits it with a fresh id on addedPanelDialog.
 * hide sends that id to the dialog, which clears its flag. After the close animation, the dialog
 * calls dismiss and emits its id on removedPanelDialogId.
 */
package com.velmenia.dev.appmobile.utils.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import com.velmenia.dev.appmobile.presentation.shared.lib.PanelDialog
import com.velmenia.dev.appmobile.utils.extensions.uuid
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PanelDialogEventBus {
    /**
     * Replay is 0, so an item emitted while nothing collects is lost; with collectors, tryEmit
     * fails only once 8 items are buffered.
     */
    private val _addedPanelDialog = MutableSharedFlow<PanelDialogItem>(extraBufferCapacity = 8)
    val addedPanelDialog: SharedFlow<PanelDialogItem> get() = _addedPanelDialog

    private val _removedPanelDialogId = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val removedPanelDialogId: SharedFlow<String> get() = _removedPanelDialogId

    private val hideDialog = MutableSharedFlow<String>(extraBufferCapacity = 8)

    fun show(
        horizontalSlideDirection: LayoutDirection = LayoutDirection.Rtl,
        content: @Composable (dismiss: () -> Unit) -> Unit,
    ) = show(horizontalSlideDirection) { _, dismiss -> content(dismiss) }

    fun show(
        horizontalSlideDirection: LayoutDirection = LayoutDirection.Rtl,
        content: @Composable (id: String, hide: () -> Unit) -> Unit,
    ) {
        val id = uuid()
        val view = DismissibleContent { dismiss ->
            val visible = remember { mutableStateOf(false) }

            hideDialog.collectAsEffect(
                block = remember(id) {
                    {
                        // Every composed dialog sees each hide id and reacts only to its own.
                        if (it == id) {
                            visible.value = false
                        }
                    }
                },
            )
            // Keeps the first content lambda for the dialog's lifetime, so recompositions never
            // swap it.
            val currentContent = remember { content }

            Box(Modifier.fillMaxSize()) {
                PanelDialog(
                    dialog = { currentContent(id, remember { { visible.value = false } }) },
                    showDialog = visible.value,
                    true,
                    horizontalSlideDirection = horizontalSlideDirection,
                    onCloseAnimationDone = remember(this@PanelDialogEventBus, dismiss, id) {
                        {
                            // Only drop the dialog once it is no longer shown
                            if (!visible.value) {
                                dismiss()
                                _removedPanelDialogId.tryEmit(id)
                            }
                        }
                    },
                    dismiss = remember {
                        {
                            visible.value = false
                        }
                    }
                )
            }

            // Visible starts false and turns true after the first composition, giving the panel a
            // change to animate in.
            LaunchedEffect(Unit) {
                visible.value = true
            }
        }
        _addedPanelDialog.tryEmit(PanelDialogItem(id, view))
    }

    /**
     * Returns the tryEmit result; an id with no composed dialog changes nothing.
     */
    fun hide(id: String) = hideDialog.tryEmit(id)
}
