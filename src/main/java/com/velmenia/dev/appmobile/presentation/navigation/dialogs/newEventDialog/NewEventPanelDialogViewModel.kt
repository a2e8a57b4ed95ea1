/*
 * Drives the new-event dialog. An event state set by the screen chooses which categories and
 * definitions are listed. Validating a definition writes an Event and a linked NewEvent for the
 * current realised round, then pushes the NewEvent id into a flow that reloads it with its event
 * for the attachment dialog. When that dialog is dismissed, the record is deleted, reported as
 * ready to create, or sent back to the dialog with an error listing the missing attachments. Until
 * updateEventState is called, both lists are empty and no target id is set on a created NewEvent.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEvent
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventWithEvent
import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventCategoryRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventRepository
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.extensions.isNotNull
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.now
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class NewEventPanelDialogViewModel @Inject constructor(
    private val driverRepository: DriverRepository,
    private val vehicleRepository: VehicleRepository,
    private val eventRepository: EventRepository,
    internal val eventCategoryRepository: EventCategoryRepository,
    internal val eventDefinitionRepository: EventDefinitionRepository,
    internal val newEventRepository: NewEventRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val containerRepository: ContainerRepository,
    private val resources: Resources
) : ViewModel() {


    /**
     * Null until updateEventState is called; its type filters both lists, and its idEventTarget
     * becomes the target of a created NewEvent.
     */
    private val _eventState: MutableStateFlow<EventState?> = MutableStateFlow(null)

    /**
     * Has no replay, so a message emitted while nothing collects is dropped.
     */
    internal val error = MutableSharedFlow<String>()
    fun getError(): SharedFlow<String> = error

    /**
     * transformLatest cancels the previous repository flow when a new state arrives, so only
     * categories for the latest type are emitted; a null state yields an empty list.
     */
    val eventCategories: Flow<List<EventCategory>> = _eventState.transformLatest { eventState ->
        val res: Flow<List<EventCategory>> =
            eventState?.let {
                eventCategoryRepository.getByEventDefinitionType(it.type)
            } ?: flowOf(emptyList())
        emitAll(res)
    }

    /**
     * Switches flows in the same way as eventCategories, querying getByTypeAndCanBeCreated with
     * the state's type.
     */
    val eventDefinitions: Flow<List<EventDefinition>> =
        _eventState.transformLatest { eventState ->
            val res = eventState?.let {
                eventDefinitionRepository.getByTypeAndCanBeCreated(it.type)
            } ?: flowOf(emptyList())
            emitAll(res)
        }

    private val _idNewEventInCreation = MutableSharedFlow<String>()

    /**
     * Shared eagerly with a replay of one, so first() returns the most recent record; it suspends
     * until some id has been emitted.
     */
    internal val newEventWithEventInCreation: SharedFlow<NewEventWithEvent?> = _idNewEventInCreation
        .transformLatest { emitAll(newEventRepository.getById(it)) }
        .shareIn(this.viewModelScope, SharingStarted.Eagerly, 1)

    private val _showAddMultipleAttachmentDialog = MutableSharedFlow<Unit>()

    // Emits on explicit request and whenever the event in creation changes
    val showAddMultipleAttachmentDialog: Flow<NewEventWithEvent> = merge(
        _showAddMultipleAttachmentDialog.map { newEventWithEventInCreation.first() },
        newEventWithEventInCreation.distinctUntilChanged { old, new ->
            old?.event?.id == new?.event?.id
        }
    ).filterNotNull()

    /**
     * Has no replay, so only collectors that are active when it emits receive the pair.
     */
    internal val eventReadyToCreate = MutableSharedFlow<Pair<NewEventWithEvent, EventDefinition>>()

    fun getEventReadyToCreate(): SharedFlow<Pair<NewEventWithEvent, EventDefinition>> = eventReadyToCreate

    /**
     * MutableStateFlow ignores a value equal to the current one, so setting the same state again
     * triggers no new queries.
     */
    fun updateEventState(eventState: EventState) = _eventState.update { eventState }

    fun onEventValidation(eventDefinition: EventDefinition) {
        // Runs in viewModelScope, so it is cancelled with the ViewModel; a null result emits
        // nothing and the attachment dialog does not open.
        viewModelScope.launch(Dispatchers.IO) {
            val newEvent = createNewEvent(eventDefinition)

            newEvent?.let {
                _idNewEventInCreation.emit(it.id)
            }
        }
    }

    /**
     * Returns null after emitting an error when there is no GPS position, before anything is
     * written. It also returns null when there is no current realised round, by which point the
     * Event has already been inserted.
     */
    private suspend fun createNewEvent(eventDefinition: EventDefinition): NewEvent? {
        val idDriver = driverRepository.getSelected().first()?.id

        val position: IGeoPoint? = this.resources.location()
        if (position == null) {
            error.emit(resources.getString(R.string.no_gps_position_for_event_creation))
            return null
        }

        val event = createEvent(
            eventDefinition = eventDefinition,
            position = position,
            idDriver = idDriver
        )

        // The NewEvent built below stores event.id, so the Event is written first.
        this.eventRepository.insert(event)

        val roundRealised = roundRealisedRepository.getCurrent().first() ?: return null

        val newEvent = createNewEvent(eventDefinition, event.id, roundRealised.id)

        newEventRepository.insert(newEvent)

        return newEvent
    }

    fun validateEventCreation(isValidated: Boolean, newEventWithEvent: NewEventWithEvent) =
        CoroutineScope(Dispatchers.IO).launch {
            if (isValidated) {
                newEventRepository.updateManyIsSent(
                    listOf(newEventWithEvent.newEvent.id),
                    isSent = false,
                    sentDate = 0
                )
            } else {
                deleteNewEvent(newEventWithEvent)
            }
        }

    /**
     * Takes the latest record in creation and deletes it when the dialog was not validated.
     * Otherwise it reloads the definition and returns silently if none is found; if one is found,
     * it either emits the pair or reopens the dialog and emits the missing-attachment message.
     */
    fun onDismissAttachmentDialog(isValidated: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        val newEventWithEvent = this@NewEventPanelDialogViewModel.newEventWithEventInCreation.first() ?: return@launch

        if (isValidated.not()) {
            deleteNewEvent(newEventWithEvent)
            return@launch
        }

        val eventDefinition = eventDefinitionRepository.getById(newEventWithEvent.event.idEventDefinition).first() ?: return@launch

        if (isAttachmentValid(eventDefinition, newEventWithEvent)) {
            eventReadyToCreate.emit(newEventWithEvent to eventDefinition)
            return@launch
        }

        this@NewEventPanelDialogViewModel._showAddMultipleAttachmentDialog.emit(Unit)

        // Lists only the unmet requirements; for example, a missing required signature plus an
        // empty required comment gives the heading followed by two lines.
        error.emit(getRequirementMessage(eventDefinition, newEventWithEvent) { resources.getString(it) })
    }

    internal suspend fun deleteNewEvent(event: NewEventWithEvent) {
        newEventRepository.delete(event.newEvent)
        this@NewEventPanelDialogViewModel.eventRepository.delete(event.event)
    }

    /**
     * A null idDriver leaves contact null.
     */
    private fun createEvent(eventDefinition: EventDefinition, position: IGeoPoint, idDriver: String?) = Event(
        idEventDefinition = eventDefinition.id,
        geoPoint = GeoPointAddressed(position.lat, position.lon),
        label = eventDefinition.label,
        contact = idDriver?.let { Contact(id = it) },
    )

    /**
     * The target fields depend on the definition type. PRODUCER and PRODUCING_PLACE copy
     * idEventTarget into their own field. CONTAINER sets idContainer and looks up that container's
     * producing place, which is null if it is not found. VEHICLE uses the selected vehicle rather
     * than the target, and any other type leaves all four fields null.
     */
    private suspend fun createNewEvent(eventDefinition: EventDefinition, idEvent: String, idRoundRealised: String): NewEvent {
        val date = now()
        val idContainer: String? = if (eventDefinition.type == EventDefinitionType.CONTAINER) _eventState.value?.idEventTarget else null
        val idProducer: String? = if (eventDefinition.type == EventDefinitionType.PRODUCER) _eventState.value?.idEventTarget else null
        // For container events, the producing place is taken from the targeted container
        val idProducingPlace: String? = when (eventDefinition.type) {
            EventDefinitionType.PRODUCING_PLACE -> _eventState.value?.idEventTarget
            EventDefinitionType.CONTAINER -> _eventState.value?.idEventTarget?.let { containerRepository.getById(it).first()?.idProducingPlace }
            else -> null
        }
        val idVehicle = if (eventDefinition.type == EventDefinitionType.VEHICLE) vehicleRepository.getSelected().first()?.id else null

        return NewEvent(
            idContainer = idContainer,
            idProducer = idProducer,
            idProducingPlace = idProducingPlace,
            idVehicle = idVehicle,
            idRoundRealised = idRoundRealised,
            idEvent = idEvent,
            isSent = true,
            date = date
        )
    }

    /**
     * Each requirement passes when its flag is off or its attachment is present: pictures
     * non-empty, idSignature not null, description neither null nor empty. For example, a required
     * picture with no pictures returns false whatever the other flags are.
     */
    private fun isAttachmentValid(eventDefinition: EventDefinition, event: NewEventWithEvent): Boolean {
        if ((!eventDefinition.isPictureRequired || event.pictures.isNotEmpty()).not()) return false
        if ((!eventDefinition.isSignatureRequired || event.newEvent.idSignature.isNotNull()).not()) return false
        return eventDefinition.isCommentRequired.not() || event.event.description.isNullOrEmpty().not()
    }

    /**
     * Appends one line per unmet requirement after the heading, in the order signature, picture,
     * comment; when nothing is missing, only the heading is returned.
     */
    private fun getRequirementMessage(eventDefinition: EventDefinition, event: NewEventWithEvent, getString: (Int) -> String): String {
        var message = getString(R.string.require_attachment_start)
        if (eventDefinition.isSignatureRequired && event.newEvent.idSignature == null) message += "\n${getString(R.string.require_attachment_signature)}"
        if (eventDefinition.isPictureRequired && event.pictures.isEmpty()) message += "\n${getString(R.string.require_attachment_picture)}"
        if (eventDefinition.isCommentRequired && event.event.description.isNullOrEmpty()) message += "\n${getString(R.string.require_attachment_comment)}"

        return message
    }
}
