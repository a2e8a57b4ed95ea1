package com.velmenia.dev.appmobile.utils.extensions

import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow while the fragment's view is at least in state; collection ends with the view.
 */
fun <T> Fragment.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state) { flow.collect(action) }
    }
}

/**
 * Shows the app's toast through the fragment's activity; nothing when the fragment is detached.
 */
fun Fragment.showToast(message: String, type: ToastType, duration: Int = Toast.LENGTH_SHORT) {
    activity?.showToast(message, type, duration)
}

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
