/*
 * Embeds the library's navigation fragment and, on each resume, starts navigation and then
 * installs a callback built from the host activity (used as both context and GUI listener) and its
 * round wrapper (used as navigation listener), before the base resume runs.
 */
package com.velmenia.dev.appmobile.fragments

import com.brilabex.aura.embedded.IApiCallback
import com.brilabex.aura.embedded.BrilabexFragmentSupportV4
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.callbacks.BrilabexNaviCallback
import com.velmenia.dev.appmobile.models.listener.BrilabexGuiListener
import com.velmenia.dev.appmobile.models.listener.BrilabexNaviListener

class BrilabexNavigationFragment: BrilabexFragmentSupportV4() {

    override fun onResume() {
        // The host must be NavigationActivity, also a BrilabexGuiListener, with naviRoundWrapper set
        // before resume.
        val activity = requireActivity() as NavigationActivity

        startNavi()
        setCallback(BrilabexNaviCallback(activity, activity as BrilabexGuiListener, activity.naviRoundWrapper!! as BrilabexNaviListener) as IApiCallback)

        super.onResume()
    }
}
