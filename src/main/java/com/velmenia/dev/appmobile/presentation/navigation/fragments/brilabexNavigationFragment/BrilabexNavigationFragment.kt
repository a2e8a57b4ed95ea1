/*
 * Starts the embedded navigation on every resume and passes resume and destroy events to its
 * Hilt-provided view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(com.brilabex.aura.embedded.BrilabexFragmentSupportV4::class)
class BrilabexNavigationFragment : Hilt_BrilabexNavigationFragment() {
    private val viewModel : BrilabexNavigationFragmentViewModel by viewModels()

    override fun onResume() {
        setAutoShutdownNavigation(false)
        startNavi()
        // Set again on every resume, before the view model is told that the fragment resumed.
        setCallback(viewModel.getBrilabexCallback())
        viewModel.brilabexFragmentResumed()
        super.onResume()
    }

    override fun onDestroy() {
        viewModel.fragmentDestroyed()
        super.onDestroy()
    }
}
