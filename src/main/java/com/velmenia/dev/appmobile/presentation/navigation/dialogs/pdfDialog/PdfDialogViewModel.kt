/*
 * Fetches a PDF's bytes for a dialog: setPdfUrl pushes a URL into a shared flow, pdfContent
 * downloads it through the file repository on the IO dispatcher, and failures go to error as text.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.repositories.core.FileRepository
import com.velmenia.dev.appmobile.utils.Resources
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class PdfDialogViewModel @Inject constructor(
    internal val fileRepository: FileRepository,
    private val resources: Resources,
) : ViewModel() {
    /**
     * Replay of one lets a collector that starts after setPdfUrl still receive the latest URL.
     */
    private val _pdfUrl: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error.asSharedFlow()
    val pdfContent: Flow<ByteArray> = _pdfUrl
        .map { fileRepository.getRemoteFile(it) }
        .catch {
            // After catch runs, pdfContent completes for that collector, so later URLs are not
            // fetched.
            _error.emit(it.message ?: resources.getString(R.string.unknown_error))
        }
        .flowOn(Dispatchers.IO)

    fun setPdfUrl(pdfUrl: String): Job = viewModelScope.launch(Dispatchers.IO) {
        _pdfUrl.emit(pdfUrl)
    }
}
