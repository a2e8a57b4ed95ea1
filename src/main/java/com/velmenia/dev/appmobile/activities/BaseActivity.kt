package com.velmenia.dev.appmobile.activities

import androidx.appcompat.app.AppCompatActivity

/** An activity that knows whether it is in the foreground (resumed), so popups are shown only then. */
abstract class BaseActivity : AppCompatActivity() {
    var isForeground = false
        private set

    override fun onResume() {
        super.onResume()
        isForeground = true
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
    }
}
