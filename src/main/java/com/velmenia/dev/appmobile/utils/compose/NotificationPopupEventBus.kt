/*
 * Lets any caller request a popup: show wraps the given composable into DismissibleContent and
 * emits it on showPopup, where the renderer passes in the dismiss callback.
 */
package com.velmenia.dev.appmobile.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class NotificationPopupEventBus {
    /**
     * Without replay, popups shown while nobody collects are lost; the 8 extra slots only absorb a
     * slow collector.
     */
    private val mutableShowPopup = MutableSharedFlow<NotificationPopupItem>(extraBufferCapacity = 8)


    val showPopup: SharedFlow<NotificationPopupItem>
        get() {
            return mutableShowPopup
        }

    fun show(content: @Composable (onDissmiss: () -> Unit) -> Unit) {

        val dismissibleContent = DismissibleContent { dismiss ->
            var showDialog by remember { mutableStateOf(true) }
            // Keep the content passed on first composition
            val rememberedContent = remember { content }
            rememberedContent.invoke { showDialog = false }
            // Keyed on showDialog, so dismiss runs once, after the content flips it to false.
            LaunchedEffect(showDialog) {
                if (showDialog.not()) {
                    dismiss()
                }
            }
        }

        mutableShowPopup.tryEmit(NotificationPopupItem(dismissibleContent))

    }
}
