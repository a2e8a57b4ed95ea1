package com.velmenia.dev.appmobile.activities

import android.widget.ProgressBar
import android.widget.TextView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Pending (src/test/pending, not compiled): the old version's first screen starts through the manifest and the
 * UninavApplication Hilt graph and shows its layout. Needs UninavApplication and the old folders to compile.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectActivityTest {
    @Test
    fun connectActivityShowsItsLayout() {
        StandInServers().start().use {
            val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
            assertNotNull(activity.findViewById<TextView>(R.id.connectionStateTextView))
            assertNotNull(activity.findViewById<ProgressBar>(R.id.fragmentProgressBar))
        }
    }
}
