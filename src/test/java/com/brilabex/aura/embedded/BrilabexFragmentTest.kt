package com.brilabex.aura.embedded

import android.app.Application
import android.content.RestrictionsManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.brilabex.aura.BrilabexMain
import com.brilabex.aura.BrilabexNaviService
import com.brilabex.aura.BrilabexTextureView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The map fragment attaches to an activity: its core and map view are built and bound to the default
 * display, and startNavi (as the app's wrapper calls it) starts the navigation service and binds the SDK one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrilabexFragmentTest {
    @Test
    fun mapFragmentAttachesAndStartsNavigation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        // A device answers an empty bundle when no managed configuration is set; Robolectric answers null.
        shadowOf(activity.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(Bundle())
        controller.setup()
        val fragment = BrilabexFragmentSupportV4()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertTrue(view is BrilabexTextureView)
        assertTrue(BrilabexMain.exists())
        assertSame(activity, BrilabexMain.getActivity())
        assertSame(view, BrilabexMain.getInstance().displayManager.defaultDisplay.glFeature.getSurface(false))

        // As BrilabexNavigationFragment.onResume does.
        fragment.setAutoShutdownNavigation(false)
        fragment.startNavi()
        val app = shadowOf(activity.application)
        assertEquals(BrilabexNaviService::class.java.name, app.nextStartedService.component?.className)
        // The core binds the navigation service, the fragment the SDK service.
        assertEquals(2, app.boundServiceConnections.size)
    }
}
