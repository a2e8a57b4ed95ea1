package com.velmenia.dev.appmobile.utils.extensions

import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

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
