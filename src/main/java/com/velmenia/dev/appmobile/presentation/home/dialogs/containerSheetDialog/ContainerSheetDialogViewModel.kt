/*
 * Turns the container passed to setContainer into a flow of ContainerInformation for the sheet
 * dialog. For each container, the producing place is looked up once, locally first and then
 * remotely. The history flow and the stored container flow are then combined with that producing
 * place. A new container cancels the previous container's work, and the result re-emits whenever
 * history or the stored record changes. Nothing is emitted until setContainer has been called.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithStreamAndDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.IContainer
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.toProducingPlace
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.domain.models.ContainerHistory
import com.velmenia.dev.appmobile.domain.useCases.GetEventProducerHistoryUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ContainerSheetDialogViewModel @Inject constructor(
    private val getEventProducerHistoryUseCase: GetEventProducerHistoryUseCase,
    private val containerRepository: ContainerRepository,
    private val producingPlaceRepository: ProducingPlaceRepository,
) : ViewModel() {

    /**
     * Replay of one keeps the latest container, so a collector that starts after setContainer
     * still receives it.
     */
    private val _container = MutableSharedFlow<IContainer>(1)

    // Looks up the local copy first and falls back to the remote API.
    private suspend fun getRemoteOrLocalProducingPlace(idProducingPlace: String): ProducingPlace? {
        // The local lookup uses first() to take one snapshot. The remote call happens only when
        // that snapshot is null, and a failed remote result becomes null.
        return producingPlaceRepository.getById(idProducingPlace).first() ?: producingPlaceRepository
            .getRemoteProducingPlaceById(idProducingPlace)
            .getOrNull()
            ?.toProducingPlace()
    }

    /**
     * The returned Job lets the caller wait for or cancel the emit.
     */
    fun setContainer(container: IContainer): Job = viewModelScope.launch { _container.emit(container) }

    /**
     * transformLatest cancels the lookup and combined collection for the previous container when a
     * new one arrives.
     */
    val containerInformation: Flow<ContainerInformation> = _container.transformLatest {
        val history = getEventProducerHistoryUseCase.containerHistory(it.id)
        // Emissions are skipped while no row exists, so combine waits for the record.
        val stream = containerRepository.getByIdWithStreamAndDefinition(it.id).filterNotNull()
        // If the container has no producing-place id, the lookup is skipped and null is used.
        val producingPlace = it.idProducingPlace?.let { idProducingPlace ->
            getRemoteOrLocalProducingPlace(
                idProducingPlace
            )
        }
        // combine emits only after every source has emitted once. component2 and component3 take
        // the stream and definition from the joined record.
        val containerInformationFlow =
            combine(history, stream, flowOf(producingPlace).flowOn(Dispatchers.IO)) { dataHistory: ContainerHistory?, dataStream: ContainerWithStreamAndDefinition, dataProducingPlace: ProducingPlace? ->
                ContainerInformation(
                    stream = dataStream.component2(),
                    containerDefinition = dataStream.component3(),
                    history = dataHistory,
                    producingPlace = dataProducingPlace,
                )
            }
        // Collection continues until the next container or cancellation.
        emitAll(containerInformationFlow)
    }


}
