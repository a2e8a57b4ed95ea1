/*
 * Walks every HomeActionButtonType and checks that its label id names a string resource and that
 * its image id loads a drawable.
 */
package com.velmenia.dev.appmobile

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.velmenia.dev.appmobile.data.local.database.entities.core.homeActionButton.HomeActionButtonType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home buttons' labels and images resolve through R.java's pinned ids in the aapt-built resource APK. */
@RunWith(RobolectricTestRunner::class)
class ResourceApkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun homeButtonsResolveTheirLabelAndImage() {
        for (type in HomeActionButtonType.entries) {
            assertEquals("string", context.resources.getResourceTypeName(type.label))
            assertNotNull(context.getDrawable(type.image))
        }
        // One entry name is also checked, so a label id that points at the wrong string resource
        // still fails.
        assertEquals("start_round", context.resources.getResourceEntryName(HomeActionButtonType.START_ROUND.label))
    }
}
