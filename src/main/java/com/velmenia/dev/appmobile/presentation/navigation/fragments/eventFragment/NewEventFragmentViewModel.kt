/*
 * ViewModel for the new-event screen. The UI state's type and category choose which buttons are
 * shown: categories first, then the creatable definitions in the chosen category. Picking a
 * definition writes an Event and a NewEvent marked isSent = true, then pushes the new id into
 * _idNewEventInCreation, which is turned into a live NewEventWithEvent from the repository and
 * drives the attachment dialog. Dismissing that dialog either deletes both rows, reports the pair
 * ready to create, or re-shows the dialog with a message listing the missing attachments. One-shot
 * signals use MutableSharedFlows with no replay, so values emitted while nothing collects are
 * dropped.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NewEventFragmentViewModel @Inject constructor(
    private val driverRepository: DriverRepository,
    private val vehicleRepository: VehicleRepository,
    private val eventRepository: EventRepository,
    private val eventDefinitionRepository: EventDefinitionRepository,
    private val eventCategoryRepository: EventCategoryRepository,
    internal val newEventRepository: NewEventRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val containerRepository: ContainerRepository,
    private val resources: Resources
) : ViewModel() {
    
    internal val _uiState = MutableStateFlow(NewEventFragmentUiState())
    val uiState: StateFlow<NewEventFragmentUiState> = _uiState.asStateFlow()
    
    internal val _eventCategoryToShow = MutableSharedFlow<NewEventFragmentUiState>()
    val eventCategoryToShow: SharedFlow<NewEventFragmentUiState> = _eventCategoryToShow.asSharedFlow()
    
    /**
     * Rebuilt on every distinct state value. A null type gives an empty list. With type T and
     * category "c1", this shows the creatable definitions of T in "c1"; with no category, it shows
     * the categories for T. flatMapLatest drops the previous repository flow on each change.
     */
    val eventButtons: Flow<List<EventButton>> = _uiState.flatMapLatest {
        val type = it.type ?: return@flatMapLatest flowOf(emptyList())
        if (it.idEventCategory != null) {
            getEventDefinitionButtons(type, it.idEventCategory)
        } else {
            getEventCategoryButtons(type)
        }
    }
    
    /**
     * Has no replay, so an id reaches newEventWithEventInCreation only because that flow is shared
     * eagerly and is already collecting when the ViewModel is built.
     */
    internal val _idNewEventInCreation = MutableSharedFlow<String?>()
    /**
     * Replay 1 lets later first() calls read the current event at once. A null id maps to null,
     * which callers treat as "no event in creation". Before any id is emitted, first() suspends.
     */
    internal val newEventWithEventInCreation = _idNewEventInCreation.flatMapLatest { id ->
        if (id == null) flowOf(null)
        else newEventRepository.getById(id)
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    
    private val _showAddMultipleAttachmentDialog = MutableSharedFlow<Unit>()
    /**
     * Emits in two cases: an explicit re-show request, mapped to the current event, and a change
     * of which event is in creation. Repository updates to the same event, such as an added
     * picture, are suppressed by the id comparison, and nulls are dropped.
     */
    val showAddMultipleAttachmentDialog =
        merge(
            _showAddMultipleAttachmentDialog.map {
                newEventWithEventInCreation.first()
            },
            // Only re-emit when the event in creation changes
            newEventWithEventInCreation.distinctUntilChanged { old, new ->
                old?.event?.id == new?.event?.id
            }
        )
            .filterNotNull()
    
    private val _eventReadyToCreate = MutableSharedFlow<Pair<NewEventWithEvent, EventDefinition>>()
    val eventReadyToCreate: SharedFlow<Pair<NewEventWithEvent, EventDefinition>> = _eventReadyToCreate.asSharedFlow()
    
    internal val _eventCreated = MutableSharedFlow<Unit>()
    val eventCreated: SharedFlow<Unit> = _eventCreated.asSharedFlow()
    
    /**
     * Carries a lambda rather than a string, so the ViewModel holds no Context; the collector
     * resolves the text with its own Context.
     */
    private val _eventRequirementError = MutableSharedFlow<(Context) -> String>()
    val eventRequirementError: SharedFlow<(Context) -> String> = _eventRequirementError.asSharedFlow()
    
    /**
     * Carries string resource ids.
     */
    private val _error = MutableSharedFlow<Int>()
    val error: SharedFlow<Int> = _error.asSharedFlow()
    
    /**
     * Replaces the whole state. Setting a value equal to the current one does not re-trigger
     * eventButtons, because StateFlow skips equal values.
     */
    fun setUiState(newEventFragmentUiState: NewEventFragmentUiState) {
        _uiState.value = newEventFragmentUiState
    }
    
    /**
     * A category click only narrows the state, which makes eventButtons switch to definitions. A
     * definition click creates the rows and publishes the id. Any other button kind does nothing.
     */
    fun onEventButtonClick(eventButton: EventButton) = viewModelScope.launch(Dispatchers.IO) {
        when (eventButton) {
            is EventButton.EventCategoryButton -> {
                _uiState.update { it.copy(idEventCategory = eventButton.eventCategory.id) }
            }
            is EventButton.EventDefinitionButton -> {
                val event = createNewEvent(eventButton.eventDefinition) ?: return@launch
                _idNewEventInCreation.emit(event.id)
            }
            else -> return@launch
        }
    }
    
    /**
     * Writes nothing and emits an error when there is no GPS position. When no driver is selected,
     * the event has no contact. Returns null when there is no current realised round, and the
     * caller then emits no id.
     */
    internal suspend fun createNewEvent(eventDefinition: EventDefinition): NewEvent? {
        val driver = driverRepository.getSelected().first()
        val position = resources.location() ?: run {
            _error.emit(R.string.no_gps_position_for_event_creation)
            return null
        }
        
        // apply inserts the Event and still returns the built object, so its id can be passed to
        // the NewEvent.
        val event = createEvent(eventDefinition, position, driver?.id).apply { eventRepository.insert(this) }
        val currentRoundRealised = roundRealisedRepository.getCurrent().first() ?: return null
        val newEvent = createNewEvent(eventDefinition, event.id, currentRoundRealised.id).apply { newEventRepository.insert(this) }
        
        return newEvent
    }
    
    /**
     * Only called with a non-null category from eventButtons. Each definition becomes a button
     * with its label, logo and the definition itself.
     */
    internal fun getEventDefinitionButtons(type: EventDefinitionType, idEventCategory: String?): Flow<List<EventButton.EventDefinitionButton>> =
        eventDefinitionRepository.getByTypeAndIdCategoryAndCanBeCreated(
            type = type,
            idCategory = idEventCategory
        ).map { eventDefinitions -> eventDefinitions.map { EventButton.EventDefinitionButton(it.label, it.logoSvg, it) } }
    
    internal fun getEventCategoryButtons(type: EventDefinitionType): Flow<List<EventButton.EventCategoryButton>> =
        eventCategoryRepository.getByEventDefinitionType(type)
            .map { eventCategories -> eventCategories.map { EventButton.EventCategoryButton(it.label, it.logoSvg, it) } }
    
    /**
     * Runs in its own scope, so it is not cancelled when the ViewModel is cleared. It only marks
     * the event validated when the user confirms it. Only the stored row is changed, not
     * the passed object.
     */
    fun validateEventCreation(isValidated: Boolean, newEventWithEvent: NewEventWithEvent) = CoroutineScope(Dispatchers.IO).launch {
        if (isValidated) {
            // Validated: the row leaves its in-creation state (isSent back to false)
            newEventRepository.updateManyIsSent(listOf(newEventWithEvent.newEvent.id), isSent = false, sentDate = 0)
        }
    }
    
    fun onDismissAttachmentDialog(isValidated: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        // Returns quietly when no event is in creation.
        val newEventWithEvent = newEventWithEventInCreation.first() ?: return@launch
        if (!isValidated) {
            deleteNewEvent(newEventWithEvent)
            return@launch
        } else {
            // When the definition cannot be found, nothing is emitted and the rows are kept.
            val eventDefinition = eventDefinitionRepository.getById(newEventWithEvent.event.idEventDefinition).first() ?: return@launch
            if (isAttachmentValid(eventDefinition, newEventWithEvent)) {
                _eventReadyToCreate.emit(newEventWithEvent to eventDefinition)
                return@launch
            } else {
                // The dialog is re-shown before the error is emitted, so the message appears over
                // the reopened dialog.
                _showAddMultipleAttachmentDialog.emit(Unit)
                _eventRequirementError.emit { context ->
                    getRequirementMessage(eventDefinition, newEventWithEvent, context)
                }
            }
        }
    }
    
    /**
     * Removes both rows that createNewEvent inserted, the NewEvent first and then the Event it
     * points to through idEvent.
     */
    internal suspend fun deleteNewEvent(newEventWithEvent: NewEventWithEvent) {
        newEventRepository.delete(newEventWithEvent.newEvent)
        eventRepository.delete(newEventWithEvent.event)
    }
    
    /**
     * Only the latitude and longitude of the position are copied. The description starts as the
     * definition label, so the comment check in isAttachmentValid passes while that label is
     * non-empty and the description has not been cleared.
     */
    private fun createEvent(
        eventDefinition: EventDefinition,
        position: IGeoPoint,
        idDriver: String?
    ): Event =
        com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event(
            idEventDefinition = eventDefinition.id,
            label = eventDefinition.label,
            geoPoint = GeoPointAddressed(
                lat = position.lat,
                lon = position.lon
            ),
            description = eventDefinition.label,
            contact = idDriver?.let { Contact(it) }
        )
    
    /**
     * The target id from the UI state goes only into the field that matches the definition type.
     * Example: CONTAINER with target "c9" sets idContainer to "c9", leaves idProducer null, and
     * takes idProducingPlace from container c9, or null if it is not found. VEHICLE ignores the
     * target and uses the selected vehicle.
     */
    internal suspend fun createNewEvent(
        eventDefinition: EventDefinition,
        idEvent: String,
        idRoundRealised: String
    ): NewEvent =
        NewEvent(
            date = now(),
            isSent = true, // in creation until validated
            idEvent = idEvent,
            idContainer = if (eventDefinition.type == EventDefinitionType.CONTAINER) _uiState.value.idEventTarget else null,
            idProducer = if (eventDefinition.type == EventDefinitionType.PRODUCER) _uiState.value.idEventTarget else null,
            // For a container, the producing place is the one the container belongs to
            idProducingPlace = when (eventDefinition.type) {
                EventDefinitionType.PRODUCING_PLACE -> _uiState.value.idEventTarget
                EventDefinitionType.CONTAINER -> _uiState.value.idEventTarget?.let { containerRepository.getById(it).first()?.idProducingPlace }
                else -> null
            },
            idVehicle = if (eventDefinition.type == EventDefinitionType.VEHICLE) vehicleRepository.getSelected().first()?.id else null,
            idRoundRealised = idRoundRealised
        )

    /**
     * Each requirement passes when it is not required or its attachment is present. Example:
     * pictures required, signature and comment not required, zero pictures gives false.
     */
    private fun isAttachmentValid(eventDefinition: EventDefinition, event: NewEventWithEvent): Boolean {
        return (eventDefinition.isPictureRequired.not() || event.pictures.isNotEmpty()) &&
            (eventDefinition.isSignatureRequired.not() || event.newEvent.idSignature.isNotNull()) &&
            (eventDefinition.isCommentRequired.not() || !event.event.description.isNullOrEmpty())
    }

    /**
     * Starts with the lead text, then adds one line per missing item in the order signature,
     * picture, comment. Example: a missing signature and comment give three lines. The checks
     * mirror isAttachmentValid, so the list is non-empty whenever that check fails.
     */
    private fun getRequirementMessage(eventDefinition: EventDefinition, event: NewEventWithEvent, context: Context): String {
        var message = context.getString(R.string.require_attachment_start)
        if (eventDefinition.isSignatureRequired && event.newEvent.idSignature == null) {
            message += "\n${context.getString(R.string.require_attachment_signature)}"
        }
        if (eventDefinition.isPictureRequired && event.pictures.isEmpty()) {
            message += "\n${context.getString(R.string.require_attachment_picture)}"
        }
        if (eventDefinition.isCommentRequired && event.event.description.isNullOrEmpty()) {
            message += "\n${context.getString(R.string.require_attachment_comment)}"
        }
        return message
    }
}
