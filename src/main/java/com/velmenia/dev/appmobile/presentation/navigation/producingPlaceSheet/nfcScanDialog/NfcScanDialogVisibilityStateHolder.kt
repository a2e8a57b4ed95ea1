/*
 * Keeps whether the NFC scan dialog is shown in a singleton-scoped state flow that starts hidden.
 * Callers change it through setVisibility and collect the read-only view.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class NfcScanDialogVisibilityStateHolder @Inject constructor() {

    private val _isDialogVisible = MutableStateFlow(false)
    val isDialogVisible: StateFlow<Boolean> = _isDialogVisible.asStateFlow()

    fun setVisibility(visibility: Boolean){
        // Setting the same value again emits nothing, because state flows skip equal values.
        _isDialogVisible.value = visibility
    }
}
