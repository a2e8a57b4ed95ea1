/*
 * Checks the fields of a create-container dialog and, if they pass, builds a new Container and
 * sends it to the UI. Streams and container definitions are collected from their repositories when
 * the view model is created. onValidate matches the chosen labels against those cached lists. Each
 * failed check emits a string resource id on validationError and stops. UHF listening comes
 * straight from the use case, which is closed when the view model is cleared.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.data.repositories.core.ContainerDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.core.StreamRepository
import com.velmenia.dev.appmobile.domain.useCases.GetContainerByReferenceUseCase
import com.velmenia.dev.appmobile.domain.useCases.ListenUhfUseCase
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.uuid
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class CreateContainerDialogViewModel @Inject constructor(
    private val streamRepository: StreamRepository,
    private val containerDefinitionRepository: ContainerDefinitionRepository,
    private val listenUhfUseCase: ListenUhfUseCase,
    private val getContainerByReferenceUseCase: GetContainerByReferenceUseCase
) : ViewModel() {
    /**
     * Eager sharing lets onValidate read value directly. Until the first emission it is an empty
     * list, so any stream choice fails as missing.
     */
    val streams = streamRepository.getAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val containerDefinitions = containerDefinitionRepository.getAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * With no replay or buffer, an error emitted while nothing collects is dropped, and emit
     * suspends until current collectors receive it.
     */
    private val _validationError = MutableSharedFlow<Int>()
    val validationError = _validationError.asSharedFlow()

    private val _containerValidated = MutableSharedFlow<Container>()
    val containerValidated = _containerValidated.asSharedFlow()

    val uhfTag = listenUhfUseCase.lastKnownTag
    val isListeningUhf = listenUhfUseCase.isListening

    /**
     * Checks run in order: label, stream, definition, then reference uniqueness. Only the first
     * failure is reported. A lookup whose result fails yields null through getOrNull and counts as
     * no duplicate.
     */
    fun onValidate(
        idProducingPlace: String,
        label: String?,
        reference: String?,
        streamLabel: String?,
        definitionLabel: String?
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (label.isNullOrEmpty()) {
            _validationError.emit(R.string.container_label_required)
            return@launch
        }

        val stream = streams.value.find { it.label == streamLabel } ?: run {
            _validationError.emit(R.string.container_stream_required)
            return@launch
        }

        val definition = containerDefinitions.value.find { it.label == definitionLabel } ?: run {
            _validationError.emit(R.string.container_definition_required)
            return@launch
        }

        // An empty reference still goes through the lookup, but it is stored as null below.
        reference?.let {
            val containerWithSameRef = getContainerByReferenceUseCase(reference).getOrNull()

            if (containerWithSameRef.isNotNull()) {
                _validationError.emit(R.string.container_with_same_reference_already_exist)
                return@launch
            }
        }

        val container = Container(
            uuid(),
            label,
            null,
            reference?.ifEmpty { null },
            definition.id,
            idProducingPlace,
            stream.id
        )

        _containerValidated.emit(container)
    }

    fun listenUhf() = listenUhfUseCase()

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled when onCleared runs, so close is awaited by blocking
        // the calling thread instead.
        runBlocking {
            listenUhfUseCase.close()
        }
    }
}
