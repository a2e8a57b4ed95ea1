/*
 * Keeps the list of pairings between scale weighings and containers for one producing place, and
 * saves the completed pairings. The producing place id picks the containers to collect from the
 * repository. Those containers, weight frames decoded from the serial link and manual container
 * changes are merged into one action stream. A scan folds these actions into one association list,
 * which is held as state. updateWeighings then writes each pair that has both a weighing and a
 * container.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.MobaFrameDto
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.SerialCommunicationUseCase
import com.velmenia.dev.appmobile.domain.useCases.UpdateContainerDoneUseCase
import com.velmenia.dev.appmobile.utils.now
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.extensions.replaceBy

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.*

@HiltViewModel
class OnBoardWeighingPanelDialogViewModel @Inject constructor(
    private val containerRealisedRepository: ContainerRealisedRepository,
    private val updateContainerDoneUseCase: UpdateContainerDoneUseCase,
    private val serialCommunicationUseCase: SerialCommunicationUseCase
) : ViewModel() {

    // Replay of one lets the eagerly started collector still get an id emitted before it
    // subscribed; each new id cancels the previous repository query through flatMapLatest.
    private val idProducingPlace = MutableSharedFlow<String>(1)

    private val mutableDismiss = MutableSharedFlow<Unit>()
    val dismiss: SharedFlow<Unit> get() = mutableDismiss

    // Re-emits only when the set of container ids changes, so edits to other fields of the same
    // containers do not trigger InitWithContainers, which would drop the weighings already
    // assigned.
    private val containers: Flow<List<ContainerWithRealised>> = idProducingPlace.flatMapLatest{ idPP ->
        containerRealisedRepository.getWithContainerByIdProducingPlace(idPP)
            .map { found ->
                found.filter { containerRealised -> containerRealised.containerRealised.shouldCollect }
            }
            .distinctUntilChangedBy { list -> list.map { containerRealised -> containerRealised.containerRealised.idContainer }.toSet() }
    }

    private val containerWeighingActions = MutableSharedFlow<ContainerWeighingAction>()

    // Every action builds a new list from the previous one, and SharingStarted.Eagerly keeps
    // folding frames that arrive before any UI collects.
    val containerWeighingAssociations: StateFlow<List<ContainerWeighingAssociation>> =
        merge(
            containers.map { ContainerWeighingAction.InitWithContainers(it) },
            serialCommunicationUseCase.decodedFrames
                .filterIsInstance<MobaFrameDto>()
                .map { mobaData -> ContainerWeighingAction.AddWeighing(Weighing(now(), mobaData.weightN)) },
            containerWeighingActions
        ).scan(emptyList<ContainerWeighingAssociation>()) { list, action ->

            when (action) {
                is ContainerWeighingAction.AddWeighing -> {
                    // A new weighing fills the first association still waiting for one, otherwise it is appended
                    val nullAssociationIndex = list.indexOfFirst { containerWeighingAssociation ->  containerWeighingAssociation.weighing == null }

                    // Example: with [(w1,A),(null,B)] a new weighing w2 gives [(w1,A),(w2,B)]; a
                    // third weighing w3 finds no empty slot and gives [(w1,A),(w2,B),(w3,null)].
                    if(nullAssociationIndex == -1)
                        list + ContainerWeighingAssociation(action.weighing, null)
                    else
                        list.mapIndexed { index, containerWeighingAssociation ->
                            if (index == nullAssociationIndex) containerWeighingAssociation.copy(weighing = action.weighing) else containerWeighingAssociation
                        }
                }
                is ContainerWeighingAction.InitWithContainers ->
                    action.containers.map { containerWithRealised ->
                        ContainerWeighingAssociation(null, containerWithRealised)
                    }
                is ContainerWeighingAction.ChangeAssociatedContainer -> {
                    // The association holding this weighing is moved to nextContainer, which may
                    // be null and leave the weighing unassigned.
                    var containerWeighingAssociations = list.replaceBy(
                        shouldReplace = { containerWeighingAssociation ->
                            action.weighing == containerWeighingAssociation.weighing
                        },
                        replaceWith = { containerWeighingAssociation ->
                            containerWeighingAssociation.copy(container = action.nextContainer)
                        }
                    )

                    // The container that was released goes back into the list as an unweighed
                    // association, so a later weighing or change can pick it up.
                    if (action.currentContainer.isNotNull())
                        containerWeighingAssociations += ContainerWeighingAssociation(null, action.currentContainer)

                    // The chosen container's unweighed association is removed by value equality so
                    // the container is not offered twice; if no such entry exists the list is
                    // unchanged.
                    if (action.nextContainer.isNotNull())
                        containerWeighingAssociations -= ContainerWeighingAssociation(null, action.nextContainer)

                    containerWeighingAssociations
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    // Actions are sent through the shared flow so that every change to the list runs inside the
    // single scan.
    fun changeAssociatedContainer(
        weighing: Weighing,
        currentContainer: ContainerWithRealised?,
        nextContainer: ContainerWithRealised?
    ){
        viewModelScope.launch {
            containerWeighingActions.emit(
                ContainerWeighingAction.ChangeAssociatedContainer(
                    weighing,
                    currentContainer,
                    nextContainer
                )
            )
        }
    }
    fun setIdProducingPlace(id: String) = viewModelScope.launch{
        idProducingPlace.emit(id)
    }

    // Reads the current snapshot of the state once; pairs missing a weighing or a container are
    // skipped.
    fun updateWeighings() = viewModelScope.launch(Dispatchers.IO) {
        containerWeighingAssociations.value.forEach { (weighing, containerWithRealised) ->
            if (containerWithRealised == null || weighing == null)
                return@forEach

            // Each complete pair is first marked done, and then its weight is stored against that
            // container's realised id.
            updateContainerDoneUseCase.invoke(true, containerWithRealised)
            containerRealisedRepository.updateWeight(containerWithRealised.containerRealised.id, weighing.weight.toDouble())

        }
    }

}
