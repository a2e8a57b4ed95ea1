/*
 * Looks up a container by scanned reference on the IO dispatcher, saves a found one locally, then
 * publishes the outcome. onNewScan converts a ContainerWithIdProducingPlace into a Container
 * before the upsert and emits the result with its reference on searchResult; isNetworkAvailable
 * exposes the network state.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerWithIdProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.IContainer
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.toContainer
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.domain.useCases.GetContainerByReferenceUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The reference travels with the result so a collector knows which scan a success or failure
 * belongs to.
 */
typealias SearchResult = Pair<Result<IContainer>, String>

@HiltViewModel
class FlashCodeDialogViewModel @Inject constructor(
    private val getContainerByReferenceUseCase: GetContainerByReferenceUseCase,
    private val containerRepository: ContainerRepository,
    private val networkStateHolder: NetworkStateHolder,
) : ViewModel() {

    // No replay or buffer: emit waits for current collectors, and a result emitted while none is
    // subscribed is lost.
    val searchResult: SharedFlow<SearchResult> = MutableSharedFlow()
    val isNetworkAvailable: StateFlow<Boolean> = networkStateHolder.isConnected

    fun onNewScan(reference: String): Job = viewModelScope.launch(Dispatchers.IO) {
        // onSuccess returns the same Result, so a failure is emitted unchanged; if the upsert
        // throws, nothing is emitted.
        getContainerByReferenceUseCase(reference).onSuccess { container ->
            containerRepository.upsert(
                when (container) {
                    is Container -> container
                    is ContainerWithIdProducingPlace -> container.toContainer()
                }
            )
        }.let { result ->
            (searchResult as MutableSharedFlow).emit(result to reference)
        }
    }

}
