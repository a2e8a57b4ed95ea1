/*
 * Compose disposal handle that undoes keeping the device awake: it releases the wake lock and
 * clears keep-screen-on.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import android.os.PowerManager
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffectResult

class WakeLockDisposable(
    private val wakeLock: PowerManager.WakeLock,
    private val activity: AppCompatActivity?,
) : DisposableEffectResult {
    override fun dispose() {
        // The isHeld check avoids the exception release throws on an unheld lock.
        if (wakeLock.isHeld) wakeLock.release()
        // A null activity or window skips clearing the flag.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
