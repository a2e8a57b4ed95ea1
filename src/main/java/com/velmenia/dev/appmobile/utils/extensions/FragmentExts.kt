package com.velmenia.dev.appmobile.utils.extensions

import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.notificationPopupDialog.NotificationPopupDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.scannerDialog.ScannerDialog
import com.velmenia.dev.appmobile.utils.compose.DismissibleContent

/**
 * Hides the soft keyboard of the window holding the focus: the dialog's window for a dialog
 * fragment, else the activity's.
 */
fun Fragment.hideKeyboard() {
    val focused = (this as? DialogFragment)?.dialog?.currentFocus ?: activity?.currentFocus ?: view ?: return
    context?.getSystemService(InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(focused.windowToken, 0)
}

/**
 * Takes the fragment out of its manager; a dialog is dismissed. State loss is allowed, so this
 * also works from lifecycle callbacks.
 */
fun Fragment.remove() {
    if (this is DialogFragment) dismissAllowingStateLoss()
    else parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
}

/**
 * Detaches then re-attaches the fragment, so its view (and a dialog's window) is built again.
 */
fun Fragment.reload() {
    parentFragmentManager.beginTransaction().detach(this).commitAllowingStateLoss()
    parentFragmentManager.beginTransaction().attach(this).commitAllowingStateLoss()
}

infix fun FragmentManager.showNotificationPopup(content: DismissibleContent) =
    NotificationPopupDialog.getInstance(content).show(this, NotificationPopupDialog.TAG)

/**
 * Opens the scanner with the given label; a quit or empty scan is not reported.
 */
fun FragmentManager.openScanDialog(label: String, onScanResult: (String) -> Unit) =
    ScannerDialog.getInstance(label) { scan -> scan?.let(onScanResult) }.show(this, ScannerDialog.TAG)
