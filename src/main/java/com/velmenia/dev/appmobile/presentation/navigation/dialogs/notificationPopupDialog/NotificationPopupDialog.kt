/*
 * Shows caller-supplied Compose content inside a dialog fragment and hands that content a callback
 * that closes the dialog. getInstance wraps the content in a lambda and stores it in a field.
 * onCreateView hosts that lambda in a ComposeView. onViewCreated then styles the dialog window.
 * The field is set only by getInstance, so getInstance must be used to create the dialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.notificationPopupDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.utils.compose.DismissibleContent
import com.velmenia.dev.appmobile.utils.extensions.configureForNotificationPopupScreen
import com.velmenia.dev.appmobile.utils.extensions.setContentWithProviders

class NotificationPopupDialog: DialogFragment() {

    companion object {
        const val TAG = "NotificationPopupDialog"

        fun getInstance(
            dismissibleContent: DismissibleContent
        ) = NotificationPopupDialog().apply {
            // The wrapper passes in a dismiss callback, so the caller's content can close the
            // dialog without holding a reference to it.
            this.dismissibleContent = {
                dismissibleContent {
                    // The dialog is dismissed only while it is visible, and state loss is allowed,
                    // so the call does not throw if state was already saved.
                    if (isVisible) dismissAllowingStateLoss()
                }
            }
        }
    }

    private lateinit var dismissibleContent: @Composable () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContentWithProviders(emptyArray()) {
                // A fragment recreated by the system through its no-arg constructor has this field
                // unset, so it renders nothing instead of crashing.
                if (::dismissibleContent.isInitialized) dismissibleContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.configureForNotificationPopupScreen()
    }
}
