package com.velmenia.dev.appmobile.utils.extensions

import androidx.fragment.app.FragmentManager
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.notificationPopupDialog.NotificationPopupDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.scannerDialog.ScannerDialog
import com.velmenia.dev.appmobile.utils.compose.DismissibleContent

infix fun FragmentManager.showNotificationPopup(content: DismissibleContent) =
    NotificationPopupDialog.getInstance(content).show(this, NotificationPopupDialog.TAG)

/**
 * Opens the scanner with the given label; a quit or empty scan is not reported.
 */
fun FragmentManager.openScanDialog(label: String, onScanResult: (String) -> Unit) =
    ScannerDialog.getInstance(label) { scan -> scan?.let(onScanResult) }.show(this, ScannerDialog.TAG)
