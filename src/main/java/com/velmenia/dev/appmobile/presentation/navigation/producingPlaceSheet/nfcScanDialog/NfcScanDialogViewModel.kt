/*
 * Hilt-injected view model that exposes the NFC repository's tag-id flow directly as the scan
 * result, with no transformation or state of its own.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog

import androidx.lifecycle.ViewModel

import com.velmenia.dev.appmobile.data.repositories.core.NFCRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class NfcScanDialogViewModel @Inject constructor(private val nfcRepository: NFCRepository) : ViewModel() {
    val scanResult: Flow<String> = nfcRepository.readTagIds()
}
