/*
 * Lets a dialog hide the keyboard when a touch lands outside the focused text field, without
 * closing the dialog.
 */
package com.velmenia.dev.appmobile.utils.extensions

import android.app.Dialog
import android.graphics.Rect
import android.view.MotionEvent
import android.widget.EditText
import androidx.fragment.app.Fragment

fun Dialog.setHideKeyboardOnTouchOutside(fragment: Fragment) {
    // Outside touches no longer dismiss, so they only hide the keyboard.
    setCanceledOnTouchOutside(false)
    setOnShowListener {
        window?.decorView?.rootView?.setOnTouchListener { _, event ->
            if (event.action != MotionEvent.ACTION_DOWN) return@setOnTouchListener false
            if (currentFocus !is EditText) return@setOnTouchListener false
            val rect = Rect().also { currentFocus?.getGlobalVisibleRect(it) }
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) fragment.hideKeyboard()
            // Returning false leaves the touch unconsumed, so views below still receive it.
            false
        }
    }
}
