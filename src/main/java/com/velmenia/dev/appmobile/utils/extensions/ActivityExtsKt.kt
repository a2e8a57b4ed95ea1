/*
 * Activity helpers cover three jobs: collecting a Flow only while the lifecycle is at least a
 * given state, showing a custom-view toast colored by severity, and setting Compose content inside
 * LocalProvidersInternal and a Box. The toast helper switches to the UI thread itself, so it can
 * be called from any thread.
 */
@file:JvmName("ActivityExtsKt")

package com.velmenia.dev.appmobile.utils.extensions

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.TextToastBinding
import com.velmenia.dev.appmobile.utils.compose.LocalProvidersInternal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> FragmentActivity.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        // Collection is cancelled when the lifecycle drops below state and restarts from scratch
        // on return, so a cold flow runs again each time.
        repeatOnLifecycle(state) {
            flow.collect(action)
        }
    }
}

fun FragmentActivity.showToast(
    message: String,
    type: ToastType,
    duration: Int = Toast.LENGTH_SHORT
) {
    runOnUiThread {
        val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val toastBinding = TextToastBinding.inflate(layoutInflater)

        toastBinding.toastText.text = message

        toastBinding.buttonParent.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.bounce_animation
            )
        )
        toastBinding.buttonAccentBorder.setBackgroundColor(
            this.getColor(
            when (type) {
                ToastType.INFO -> R.color.unico_green
                ToastType.WARN -> R.color.orange
                ToastType.ERROR -> R.color.error_red
            }
            )
        )

        val toast = Toast(this)
        // The offset is in pixels and lifts the toast 40 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 40)
        toast.setDuration(duration)
        toast.setView(toastBinding.root)

        // Show the toast
        toast.show()
    }
}

fun AppCompatActivity.setContentWithProviders(
    vararg values: ProvidedValue<*>,
    content: @Composable BoxScope.() -> Unit
) = setContent {
    // The activity and the given values are passed on, and content runs inside a Box to get
    // BoxScope.
    LocalProvidersInternal(this, *values) {
        Box{
            content()
        }
    }
}
