/*
 * Chooses which RealisationUpdateManager the singleton graph exposes, based on a flag read from
 * Resources.
 */
package com.velmenia.dev.appmobile.di

import com.velmenia.dev.appmobile.core.managers.LiveUpdateManager
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManagerImpl
import com.velmenia.dev.appmobile.utils.Resources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RealisationUpdateModule {

    @Provides
    @Singleton
    fun provideRealisationUpdateManager(
        resources: Resources,
        liveUpdateManager: LiveUpdateManager,
        realisationUpdateManager: RealisationUpdateManagerImpl
    ): RealisationUpdateManager {
        // Both implementations are injected as parameters, so both are created even though one is
        // discarded. The flag is read once because the result is a singleton; apiV2Enabled = true
        // yields RealisationUpdateManagerImpl.
        return if (resources.apiV2Enabled) {
            realisationUpdateManager
        } else {
            liveUpdateManager
        }
    }
}
