/*
 * Wraps Android view callbacks and layout calls in Kotlin lambdas. Each SeekBar and text helper
 * installs one anonymous listener that forwards a single callback and ignores the rest. The
 * focus-and-text helper builds on the focus-out and after-text-changed wrappers, so one onChange
 * hears both events. The constraint helper rewrites the parent ConstraintLayout, and the Compose
 * helper wraps content in the app's providers for the host activity.
 */
package com.velmenia.dev.appmobile.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.velmenia.dev.appmobile.utils.compose.LocalProvidersInternal

/**
 * The view must have an id and sit directly inside a ConstraintLayout, or the cast throws. Cloning
 * the parent first keeps every other view's constraints when the set is applied.
 */
fun View.setConstraint(startSide: Int, endSide: Int, target: View) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this.parent as ConstraintLayout)
    constraintSet.connect(this.id, startSide, target.id, endSide)
    constraintSet.applyTo(this.parent as ConstraintLayout)
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) =
    setTextColor(context.getColor(colorRes))

/**
 * setOnSeekBarChangeListener holds one listener, so this and setOnProgressChangedListener replace
 * each other.
 */
fun SeekBar.setOnStopTrackingTouchListener(onStopTrackingTouch: (SeekBar?) -> Unit) {
    this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progressValue: Int, fromUser: Boolean) {}

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            onStopTrackingTouch(seekBar)
        }
    })
}

fun SeekBar.setOnProgressChangedListener(onProgressChanged: (seekBar: SeekBar?, progress: Int, fromUser: Boolean) -> Unit) {
    this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progressValue: Int, fromUser: Boolean) {
            onProgressChanged(seekBar, progressValue, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
}

fun EditText.setAfterTextChangedListener(afterTextChanged: (Editable) -> Unit) {
    // addTextChangedListener adds rather than replaces, so repeated calls make every callback
    // fire.
    addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(editable: Editable) {
            afterTextChanged.invoke(editable)
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    })
}

fun EditText.setOnFocusOutListener(onFocusOut: EditText.() -> Unit) {
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) return@setOnFocusChangeListener
        // Runs only when focus is lost, because gaining focus returns early.
        onFocusOut.invoke(this)
    }
}

fun EditText.setOnFocusAndTextChangedListener(
    onFocusOut: (String) -> Unit = {},
    onAfterTextChanged: (String) -> Unit = {},
    onChange: (String) -> Unit
) {

    // On focus loss, onChange runs before onFocusOut. On each edit, onChange runs before
    // onAfterTextChanged.
    setOnFocusOutListener {
        onChange.invoke(text.toString())
        onFocusOut.invoke(text.toString())
    }

    setAfterTextChangedListener {
        onChange.invoke(it.toString())
        onAfterTextChanged.invoke(it.toString())
    }
}

fun ComposeView.setContentWithProviders(
    values: Array<ProvidedValue<*>>,
    content: @Composable () -> Unit,
) {

    setContent {
        // If no activity can be reached from the context, nothing is rendered.
        val activity = LocalContext.current.getActivity() ?: return@setContent
        LocalProvidersInternal(activity, *values) { content() }
    }
}
