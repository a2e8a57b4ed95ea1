package com.velmenia.dev.appmobile.activities

import android.provider.Settings
import android.widget.ProgressBar
import android.widget.TextView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Pending (src/test/pending, not compiled): the old version's first screen starts through the manifest and the
 * UninavApplication Hilt graph and shows its layout. Needs UninavApplication and the old folders to compile.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectActivityTest {
    @Test
    fun connectActivityShowsItsLayout() {
        // A device always has an ANDROID_ID, the id the old version logs in with; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "tablet-1")
        StandInServers().start().use {
            val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
            assertNotNull(activity.findViewById<TextView>(R.id.connectionStateTextView))
            assertNotNull(activity.findViewById<ProgressBar>(R.id.fragmentProgressBar))
        }
    }
}
