/*
 * Exposes whether the Google map is shown as one flow: the feature flag's startWithMapsEnabled
 * value, then any showMap or hideMap calls.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

@Singleton
class GoogleMapVisibilityStateHolder @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository
) {

    private val _isGoogleMapVisible = MutableSharedFlow<Boolean>()
    val isGoogleMapVisible: Flow<Boolean> = merge(
        featureFlagsRepository.featureFlags.map { it.startWithMapsEnabled }.distinctUntilChanged(),
        _isGoogleMapVisible
    )
    suspend fun showMap(): Unit = _isGoogleMapVisible.emit(true)
    suspend fun hideMap(): Unit = _isGoogleMapVisible.emit(false)
}
