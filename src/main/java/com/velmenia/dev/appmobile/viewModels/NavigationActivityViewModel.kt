/*
 * Backs the round-navigation screen by turning a planned round into locally stored "realised"
 * records and updating them as the driver works through the round. onInit clears earlier
 * realisation data, then builds a RoundRealised with realised producing places, containers,
 * contacts, segments, events and lap outlets, and writes them in one Room transaction. Later calls
 * look those rows up by id, copy in the screen's values and reset isSent to false. Most writes run
 * in viewModelScope on Dispatchers.IO and report back through LiveData or Deferred results. It
 * also handles container rotations, attachments, BSD creation and signing against the remote API,
 * and the map SDK options built from the selected vehicle.
 */
package com.velmenia.dev.appmobile.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.velmenia.dev.appmobile.viewModels.checkDasriAllowTaken as checkDasriAllowTakenBody
import com.velmenia.dev.appmobile.viewModels.deleteAttachment as deleteAttachmentBody
import com.velmenia.dev.appmobile.viewModels.deleteEventAttachmentAsso as deleteEventAttachmentAssoBody
import com.velmenia.dev.appmobile.viewModels.initializeRoundData as initializeRoundDataTransaction
import com.datadog.android.rum.GlobalRum
import com.brilabex.sdk.api.ApiMaps
import com.brilabex.sdk.api.ApiOptions
import com.brilabex.sdk.api.exception.GeneralException
import com.brilabex.sdk.api.model.Options
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.data.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.database.entities.Attachment
import com.velmenia.dev.appmobile.data.database.entities.BsdTrackDechet
import com.velmenia.dev.appmobile.data.database.entities.Client
import com.velmenia.dev.appmobile.data.database.entities.Contact
import com.velmenia.dev.appmobile.data.database.entities.ContainerCreated
import com.velmenia.dev.appmobile.data.database.entities.ContainerRealised
import com.velmenia.dev.appmobile.data.database.entities.EventAttachmentAsso
import com.velmenia.dev.appmobile.data.database.entities.EventCreated
import com.velmenia.dev.appmobile.data.database.entities.EventRealised
import com.velmenia.dev.appmobile.data.database.entities.LapOutlet
import com.velmenia.dev.appmobile.data.database.entities.Outlet
import com.velmenia.dev.appmobile.data.database.entities.ProducerProducingPlaceAsso
import com.velmenia.dev.appmobile.data.database.entities.ProducingPlaceRealised
import com.velmenia.dev.appmobile.data.database.entities.RotationHistory
import com.velmenia.dev.appmobile.data.database.entities.RoundGenerated
import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.database.entities.SegmentRealised
import com.velmenia.dev.appmobile.data.database.entities.SelectedDriver
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.trackdechet.BsdDto
import com.velmenia.dev.appmobile.data.dto.CreateBsdResponseDto
import com.velmenia.dev.appmobile.data.dto.SignBsdDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleProfileType
import com.velmenia.dev.appmobile.data.repositories.AttachmentRepository
import com.velmenia.dev.appmobile.data.repositories.BsdTrackdechetRepository
import com.velmenia.dev.appmobile.data.repositories.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.ContactRepository
import com.velmenia.dev.appmobile.data.repositories.ContainerCreatedRepository
import com.velmenia.dev.appmobile.data.repositories.ContainerEstimateRepository
import com.velmenia.dev.appmobile.data.repositories.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.EventAttachmentAssoRepository
import com.velmenia.dev.appmobile.data.repositories.EventCreatedRepository
import com.velmenia.dev.appmobile.data.repositories.EventRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.LapOutletRepository
import com.velmenia.dev.appmobile.data.repositories.OutletRepository
import com.velmenia.dev.appmobile.data.repositories.ProducerProducingPlaceAssoRepository
import com.velmenia.dev.appmobile.data.repositories.ProducingPlaceRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.RotationHistoryRepository
import com.velmenia.dev.appmobile.data.repositories.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.SegmentRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.VehicleRepository
import com.velmenia.dev.appmobile.managers.LiveUpdateManager
import com.velmenia.dev.appmobile.models.EmittedEvent
import com.velmenia.dev.appmobile.models.container.ApiContainer
import com.velmenia.dev.appmobile.models.container.ContainerEstimate
import com.velmenia.dev.appmobile.models.container.NaviContainer
import com.velmenia.dev.appmobile.models.event.NaviEvent
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState
import com.velmenia.dev.appmobile.models.outlet.NaviOutlet
import com.velmenia.dev.appmobile.models.place.NaviPlace
import com.velmenia.dev.appmobile.models.producingPlace.NaviProducingPlace
import com.velmenia.dev.appmobile.models.round.NaviRoundWrapper
import com.velmenia.dev.appmobile.models.segment.NaviSegment
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.StringUtil
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

/**
 * Hilt injects the database and one repository per stored entity; the mutable LiveData stays
 * private behind read-only getters.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class NavigationActivityViewModel @Inject constructor(
    application: Application,
    private val unicoDatabase: UnicoDatabase,
    private val driverRepository: DriverRepository,
    private val clientRepository: ClientRepository,
    internal val contactRepository: ContactRepository,
    internal val roundRealisedRepository: RoundRealisedRepository,
    internal val producingPlaceRealisedRepository: ProducingPlaceRealisedRepository,
    internal val containerRealisedRepository: ContainerRealisedRepository,
    internal val producerProducingPlaceAssoRepository: ProducerProducingPlaceAssoRepository,
    internal val segmentRealisedRepository: SegmentRealisedRepository,
    internal val eventRealisedRepository: EventRealisedRepository,
    internal val lapOutletRepository: LapOutletRepository,
    private val containerCreatedRepository: ContainerCreatedRepository,
    private val rotationHistoryRepository: RotationHistoryRepository,
    private val eventCreatedRepository: EventCreatedRepository,
    private val liveUpdateManager: LiveUpdateManager,
    private val vehicleRepository: VehicleRepository,
    internal val roundGeneratedRepository: RoundRepository,
    private val containerEstimateRepository: ContainerEstimateRepository,
    private val bsdTrackDechetRepository: BsdTrackdechetRepository,
    internal val attachmentRepository: AttachmentRepository,
    internal val eventAttachmentAssoRepository: EventAttachmentAssoRepository,
    private val outletRepository: OutletRepository
) : AndroidViewModel(application) {

    // Language file name passed to Brilabex options.
    private val BRILABEX_FRENCH_LANG = "french.lang"

    // Filled by onInit from the driver repository and unset until then.
    private val _selectedDriver = MutableLiveData<SelectedDriver?>()
    val selectedDriver: LiveData<SelectedDriver?>
        get() = _selectedDriver

    // Holds the contacts of the producing place last requested by getContactFromProducingPlace; a
    // place with no realised row leaves the previous list in place.
    private val _selectedContactForProducingPlace =
        MutableLiveData<List<Contact>>()
    val selectedContactForProducingPlace: LiveData<List<Contact>>
        get() = _selectedContactForProducingPlace

    // Starts false and is written only by nextButtonVisible, which inverts its argument.
    private val _nextButtonVisibility = MutableLiveData(false)
    val nextButtonVisibility: LiveData<Boolean> = _nextButtonVisibility

    // Null until createContainerRealised posts the added container together with the producing
    // place id it was attached to.
    private val _containerCreated = MutableLiveData<Pair<ApiContainer, String>?>(null)
    val containerCreated: LiveData<Pair<ApiContainer, String>?>
        get() = _containerCreated

    // Reflects the last attachment query; upsertAttachment and updateAttachmentForDelete re-read
    // the given ids after writing, so observers see the list as it is after the write.
    private val _attachments = MutableLiveData<List<Attachment>>()
    val attachments: LiveData<List<Attachment>>
        get() = _attachments

    // Registering the manager's observer ties live updates to the given lifecycle, so they follow
    // its events without further calls from here.
    fun startLiveUpdateForLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(liveUpdateManager.observer)
    }

    // Order matters: the old producer/producing-place links and realised rounds are deleted before
    // initializeRoundData inserts the new ones, so rows from an earlier round do not mix with this
    // one. The driver is posted first and read again inside initializeRoundData for the realised
    // round.
    fun onInit(round: NaviRoundWrapper) {
        viewModelScope.launch(Dispatchers.IO) {
            _selectedDriver.postValue(driverRepository.getSelectedDriver())
            producerProducingPlaceAssoRepository.deleteAll()
            roundRealisedRepository.deleteAll()
            initializeRoundData(round)
        }
    }

    // The contact links store the realised producing place id, not the planned one (see
    // initializeRoundData), so the planned id is first mapped to its realised row; when no
    // realised row or id exists nothing is posted.
    fun getContactFromProducingPlace(producingPlace: NaviProducingPlace) {
        viewModelScope.launch(Dispatchers.IO) {
            val producingPlaceIdRealised =
                producingPlaceRealisedRepository.getByIdProducingPlace(producingPlace.id)
            if (producingPlaceIdRealised?.id == null) return@launch
            _selectedContactForProducingPlace.postValue(
                contactRepository.getContactsLinkedToProducingPlace(producingPlaceIdRealised.id)
            )
        }
    }

    // Gives every realised row a new UUID and links them: producing places, segments, events and
    // lap outlets to the new RoundRealised id, and containers and contact links to their producing
    // place's new UUID. Example: one place holding two producing places, the first with three
    // containers and two contacts, yields two ProducingPlaceRealised, three ContainerRealised all
    // pointing at the first one's UUID, two Contact rows and two ProducerProducingPlaceAsso rows.
    private suspend fun initializeRoundData(round: NaviRoundWrapper) {
        val selectedDriver = driverRepository.getSelectedDriver()
        val selectedVehicle = vehicleRepository.getSelectedVehicle()
        val idDriver = selectedDriver?.id
        val idVehicle = selectedVehicle?.id
        // Read only to carry its planned vehicle id over into the generated round.
        val current = roundGeneratedRepository.getCurrent()

        // No generated round is kept for free navigation.
        val generatedRound = if (!round.isFreeNav) {
            // A round without an id also yields no generated round, just like free navigation.
            round.id?.let {
                RoundGenerated(
                    id = it,
                    label = round.label,
                    vehicleIdPlanified = current?.vehicleIdPlanified,
                )
            }
        } else {
            null
        }
        // The depot and outlet ids copied here are later required by rotations (idDepot) and by
        // BSD creation (idOutlet).
        val roundRealised = RoundRealised(
            id = StringUtil.createUUID(),
            idRound = round.id,
            idDepot = round.depot?.id,
            idOutlet = round.outlet?.id,
            idDriver = idDriver,
            idVehicle = idVehicle,
        )
        val contacts: MutableList<Contact> = ArrayList()
        val producerProducingPlaceAssos: MutableList<ProducerProducingPlaceAsso> = ArrayList()
        val containerRealised: MutableList<ContainerRealised> = ArrayList()
        val producingPlaceRealised: MutableList<ProducingPlaceRealised> = ArrayList()
        // Only NaviPlace parts contribute producing places; segments, events and outlets are
        // picked from routeParts by the filters below.
        round.routeParts.filterIsInstance<NaviPlace>().forEachIndexed { _, place ->
            place.producingPlaces.forEachIndexed { _, producingPlace ->
                val producingPlaceRealisedId = StringUtil.createUUID()
                producingPlace.containersCollect.forEachIndexed { _, container ->
                    containerRealised.add(
                        ContainerRealised(
                            id = StringUtil.createUUID(),
                            idContainer = container.id,
                            idProducingPlaceRealised = producingPlaceRealisedId,
                        )
                    )
                }
                // A producing place with null contacts adds neither contacts nor links; a contact
                // shared by several producing places is added once per place.
                producingPlace.contacts?.forEach {
                    contacts.add(Contact(it.id, it.firstname, it.lastname, it.phone))
                }
                // The link points at the realised producing place id, which is why
                // getContactFromProducingPlace resolves that id first.
                producingPlace.contacts?.forEach {
                    producerProducingPlaceAssos.add(
                        ProducerProducingPlaceAsso(
                            idContact = it.id,
                            idProducingPlace = producingPlaceRealisedId,
                        )
                    )
                }
                producingPlaceRealised.add(
                    ProducingPlaceRealised(
                        id = producingPlaceRealisedId,
                        idProducingPlace = producingPlace.id,
                        idRealisation = roundRealised.id,
                    )
                )
            }
        }
        // One SegmentRealised per NaviSegment part, each tied to this realisation by the new round
        // id.
        val segments =
            round.routeParts.toTypedArray().filterIsInstance<NaviSegment>().map { naviSegment ->
                SegmentRealised(
                    id = StringUtil.createUUID(),
                    idSegment = naviSegment.id,
                    idRealisation = roundRealised.id,
                )
            }
        // One EventRealised per NaviEvent part with a fresh UUID; updateEventVisitedDate,
        // updateEventCollected and updateRealisedEvent later find these rows by idEvent.
        val datadogGlobalTrace =
            round.routeParts.toTypedArray().filterIsInstance<NaviEvent>().map { naviEvent ->
                EventRealised(
                    id = StringUtil.createUUID(),
                    idEvent = naviEvent.id,
                    idRealisation = roundRealised.id,
                )
            }
        // Unlike the other realised rows, a lap outlet reuses the part's idLapOutlet as its key,
        // so updateOutletVisitedDate and upsertLapOutlet can find it by that id.
        val lapOutlets =
            round.routeParts.toTypedArray().filterIsInstance<NaviOutlet>().map { naviEvent ->
                LapOutlet(
                    id = naviEvent.idLapOutlet,
                    idOutlet = naviEvent.id,
                    idRealisation = roundRealised.id,
                )
            }
        // Everything above only builds objects in memory; the inserts all happen inside one Room
        // transaction, so an exception rolls back every row written in it.
        unicoDatabase.withTransaction {
            initializeRoundDataTransaction(
                generatedRound,
                roundRealised,
                contacts,
                producingPlaceRealised,
                containerRealised,
                producerProducingPlaceAssos,
                segments,
                datadogGlobalTrace,
                lapOutlets
            )
        }

        // Skipped when no Datadog RUM monitor is registered; otherwise the realised round's string
        // form is attached as a global RUM attribute.
        if (GlobalRum.isRegistered()) {
            GlobalRum.addAttribute("roundRealisation", roundRealised.toString())
        }
    }

    // A null date leaves the stored value unchanged, so start and end can be set by separate
    // calls. A realised segment must exist for the request id, otherwise the !! throws inside the
    // coroutine.
    fun updateSegmentVisitedDate(
        idSegmentRequest: String,
        dateStart: Long? = null,
        dateEnd: Long? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val segmentRealised =
                segmentRealisedRepository.getByIdSegmentRequest(idSegmentRequest)!!
            // Example: a call with dateStart=1000 followed by one with dateEnd=2000 leaves the row
            // holding both values.
            segmentRealised.dateStart = dateStart ?: segmentRealised.dateStart
            segmentRealised.dateEnd = dateEnd ?: segmentRealised.dateEnd
            // Every update in this class clears isSent the same way, marking the row as not yet
            // sent after the change.
            segmentRealised.isSent = false
            segmentRealisedRepository.update(segmentRealised)
        }
    }

    // Producing places and their containers are updated in two separate coroutines, so the two
    // writes are not ordered or atomic with each other; both get the same visitedDate and are
    // flagged unsent.
    fun updatePlaceVisitedDate(idsProducingPlaces: List<String>, visitedDate: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The same id list feeds both lookups; ids matching no rows simply add nothing to
            // updateMany.
            val producingPlaceRealised =
                producingPlaceRealisedRepository.getByIdsRoundRealised(idsProducingPlaces)
            producingPlaceRealised.forEach {
                it.date = visitedDate
                it.isSent = false
            }
            producingPlaceRealisedRepository.updateMany(producingPlaceRealised)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val containerRealised =
                containerRealisedRepository.getByIdsProducingPlaces(idsProducingPlaces)
            containerRealised.forEach {
                it.date = visitedDate
                it.isSent = false
            }
            containerRealisedRepository.updateMany(containerRealised)
        }
    }

    // The id is the idLapOutlet used as the row key at initialisation; the row must already exist.
    fun updateOutletVisitedDate(idLapOutlet: String, visitedDate: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val lapOutlet = lapOutletRepository.getById(idLapOutlet)!!
            lapOutlet.date = visitedDate
            lapOutlet.isSent = false
            lapOutletRepository.update(lapOutlet)
        }
    }

    // Looked up by the planned event id stored as idEvent during initialisation; the row must
    // exist.
    fun updateEventVisitedDate(idEvent: String, visitedDate: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val eventRealised = eventRealisedRepository.getByIdEvent(idEvent)!!
            eventRealised.visitedDate = visitedDate
            eventRealised.isSent = false
            eventRealisedRepository.update(eventRealised)
        }
    }

    // Ties the emitted event to the current realised round, so a round must have been initialised;
    // the signature is stored as its file's absolute path, and both coordinates are null when the
    // event has no geo point.
    fun upsertEventCreated(emittedEvent: EmittedEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            val current = roundRealisedRepository.getCurrent()!!
            eventCreatedRepository.upsert(
                EventCreated(
                    emittedEvent.id,
                    emittedEvent.eventDefinitionId,
                    emittedEvent.date,
                    emittedEvent.geoPoint?.lon,
                    emittedEvent.geoPoint?.lat,
                    emittedEvent.driverId,
                    emittedEvent.containerId,
                    emittedEvent.producingPlaceId,
                    emittedEvent.producerId,
                    emittedEvent.comment,
                    emittedEvent._signature?.absolutePath,
                    false,
                    false,
                    current.id,
                    false,
                    false,
                )
            )
        }
    }

    // The row is kept and flagged deleted and unsent rather than removed. The returned Job lets
    // the caller wait for the write; an unknown id does nothing.
    fun onEventCanceled(emittedEvent: EmittedEvent): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val eventCreated = eventCreatedRepository.getById(emittedEvent.id)
            eventCreated?.let {
                eventCreated.isDeleted = true
                eventCreated.isSent = false
                eventCreatedRepository.update(eventCreated)
            }
        }
    }

    // Only attachments the repository finds for the ids get a link, one per attachment; each call
    // creates new links with fresh UUIDs, tied to the emitted event's id.
    fun upsertAttachmentAndEventAttachmentAsso(
        attachmentIds: List<String>,
        emittedEvent: EmittedEvent
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val attachments = attachmentRepository.getAllAttachmentByIds(attachmentIds, false)
            attachments.forEach {
                eventAttachmentAssoRepository.upsert(
                    EventAttachmentAsso(
                        StringUtil.createUUID(),
                        emittedEvent.id,
                        it.id,
                        false,
                        false,
                    )
                )
            }
        }
    }

    // Posted from the IO thread, so observers receive the list on the main thread afterwards.
    fun getAllAttachments(attachmentIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            _attachments.postValue(attachmentRepository.getAllAttachmentByIds(attachmentIds, false))
        }
    }

    // Uses setValue, so it must be called on the main thread; the list is cleared at once rather
    // than posted.
    fun removeAllAttachments() {
        _attachments.setValue(emptyList())
    }

    // The caller awaits the number of attachments found for the ids; ids with no stored attachment
    // are not counted.
    fun getCountAttachment(attachmentIds: List<String>): Deferred<Int> {
        return viewModelScope.async {
            attachmentRepository.getAllAttachmentByIds(attachmentIds, false).size
        }
    }

    // The list is re-read in the same coroutine after the upsert, so the posted value reflects the
    // write when the new attachment's id is among attachmentids.
    fun upsertAttachment(attachment: Attachment, attachmentids: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            attachmentRepository.upsert(attachment)
            _attachments.postValue(attachmentRepository.getAllAttachmentByIds(attachmentids, false))
        }
    }

    // The attachment is flagged through updateAttachmentForDelete rather than removed here, then
    // the list for the same ids is re-read and posted.
    fun updateAttachmentForDelete(attachment: Attachment, attachmentIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            attachmentRepository.updateAttachmentForDelete(attachment.id, true, true)
            _attachments.postValue(attachmentRepository.getAllAttachmentByIds(attachmentIds, false))
        }
    }

    // One upsertAttachmentForInsert call per attachment found, each passing false.
    fun updateAttachmentToSend(attachmentIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val listAttachment = attachmentRepository.getAllAttachmentByIds(attachmentIds, false)
            listAttachment.forEach {
                attachmentRepository.upsertAttachmentForInsert(it.id, false)
            }
        }
    }

    // Only picks the scope and dispatcher; the work is done by the imported deleteAttachment body.
    fun deleteAttachment(attachmentsIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteAttachmentBody(attachmentsIds)
        }
    }

    // Same pattern as deleteAttachment, delegating to the imported deleteEventAttachmentAsso body.
    fun deleteEventAttachmentAsso(attachmentIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteEventAttachmentAssoBody(attachmentIds)
        }
    }

    // Requires an existing realised segment for the request id; the flag is stored as given and
    // the row marked unsent.
    fun updateSegmentCollected(idSegmentRequest: String, collected: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val segmentRealised =
                segmentRealisedRepository.getByIdSegmentRequest(idSegmentRequest)!!
            segmentRealised.isCollected = collected
            segmentRealised.isSent = false
            segmentRealisedRepository.update(segmentRealised)
        }
    }

    // Volume and validation are written together; a null volume clears any earlier measured value.
    fun updateEventCollected(id: String, collectedVolume: Double?, isValidated: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val eventRealised = eventRealisedRepository.getByIdEvent(id)!!
            eventRealised.measuredVolume = collectedVolume
            eventRealised.isSent = false
            eventRealised.isValidated = isValidated
            eventRealisedRepository.update(eventRealised)
        }
    }

    // Replaces the stored route state with the given one and marks the segment unsent.
    fun updateSegmentRouteState(idSegmentRequest: String, routeState: RouteState) {
        viewModelScope.launch(Dispatchers.IO) {
            val segmentRealised =
                segmentRealisedRepository.getByIdSegmentRequest(idSegmentRequest)!!
            segmentRealised.state = routeState
            segmentRealised.isSent = false
            segmentRealisedRepository.update(segmentRealised)
        }
    }

    // A missing rotation for the container/producing place pair ends the coroutine quietly.
    // isDeleted is written as given, so passing false restores a cancelled rotation.
    fun onCancelRotation(idContainer: String, idProducingPlace: String, isDeleted: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val rotationHistory = rotationHistoryRepository.getByIdContainerAndIdProducingPlace(
                idContainer = idContainer,
                idProducingPlace = idProducingPlace
            ) ?: return@launch

            rotationHistory.isDeleted = isDeleted
            rotationHistory.isSent = false
            rotationHistoryRepository.update(rotationHistory)
        }
    }

    // Reusing the stored estimate's id for the container makes the upsert replace that row instead
    // of adding a second; without one a new UUID is used. The date is always now, and the
    // producing place stored is the realised row's id.
    fun upsertContainerEstimated(containerEstimate: ContainerEstimate, idProducingPlace: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentRoundRealised = roundRealisedRepository.getCurrent()!!
            val alreadyExisting = containerEstimateRepository.getByIdContainer(containerEstimate.id)
            val producingPlaceRealised =
                producingPlaceRealisedRepository.getByIdProducingPlace(idProducingPlace)!!
            containerEstimateRepository.upsert(
                com.velmenia.dev.appmobile.data.database.entities.ContainerEstimate(
                    id = alreadyExisting?.id ?: StringUtil.createUUID(),
                    volume = containerEstimate.volume,
                    date = DateUtil.now(),
                    idContainer = containerEstimate.id,
                    isSent = false,
                    idRoundRealisation = currentRoundRealised.id,
                    idProducingPlace = producingPlaceRealised.id
                )
            )
        }
    }

    // The created container keeps the API container's own id and links to both the realised and
    // the planned producing place ids; streamLabel must be non-null.
    fun createContainer(idProducingPlace: String, container: ApiContainer) {
        viewModelScope.launch(Dispatchers.IO) {
            val producingPlace =
                producingPlaceRealisedRepository.getByIdProducingPlace(idProducingPlace)!!
            containerCreatedRepository.upsert(
                ContainerCreated(
                    id = container.id,
                    label = container.label,
                    serialNumber = container.serialNumber,
                    definitionLabel = container.definition,
                    streamLabel = container.streamLabel!!,
                    isSent = false,
                    idProducingPlaceRealised = producingPlace.id,
                    idProducingPlace = idProducingPlace,
                )
            )
        }
    }

    // The realised row comes from container.toRealised with the realised producing place id, and
    // the pair is posted only after the upsert has finished.
    fun createContainerRealised(container: ApiContainer, idProducingPlace: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val producingPlaceRealised =
                producingPlaceRealisedRepository.getByIdProducingPlace(idProducingPlace)!!
            val containerRealised = container.toRealised(producingPlaceRealised.id)
            containerRealisedRepository.upsert(containerRealised)
            _containerCreated.postValue(Pair(container, idProducingPlace))
        }
    }

    // Rebuilds the whole row from the event but keeps the stored id and visitedDate, so the time
    // set by updateEventVisitedDate survives. Picture and signature sent flags stay true only when
    // the stored file path is unchanged.
    fun updateRealisedEvent(event: NaviEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            val current = roundRealisedRepository.getCurrent()!!
            val eventRealised = eventRealisedRepository.getByIdEvent(event.id)!!
            eventRealisedRepository.update(
                EventRealised(
                    id = eventRealised.id,
                    isValidated = event.isCollected,
                    visitedDate = eventRealised.visitedDate,
                    isSent = false,
                    comment = event.comment,
                    measuredVolume = event.getCollectedVolume(),
                    picturePath = event.pictureAbsolutePath,
                    signaturePath = event.signatureAbsolutePath,
                    idEvent = event.id,
                    idRoundRealisation = current.id,
                    isPictureSent = isImageAlreadySent(
                        previousIsSent = eventRealised.isPictureSent,
                        previousFilename = eventRealised.picturePath,
                        newFilename = event.pictureAbsolutePath
                    ),
                    isSignatureSent = isImageAlreadySent(
                        previousIsSent = eventRealised.isSignatureSent,
                        previousFilename = eventRealised.signaturePath,
                        newFilename = event.signatureAbsolutePath
                    )
                )
            )
        }
    }

    // When no lap outlet row exists yet, the date becomes now and both sent flags start false; an
    // existing row keeps its first recorded date.
    fun upsertLapOutlet(outlet: NaviOutlet) {
        viewModelScope.launch(Dispatchers.IO) {
            val existing = lapOutletRepository.getById(outlet.idLapOutlet)
            val current = roundRealisedRepository.getCurrent()!!
            lapOutletRepository.upsert(
                LapOutlet(
                    id = outlet.idLapOutlet,
                    ticketNum = outlet.ticketNum,
                    date = existing?.date ?: DateUtil.now(),
                    signaturePath = outlet.signatureAbsolutePath,
                    picturePath = outlet.pictureAbsolutePath,
                    weight = outlet.tonnage,
                    comment = outlet.comment,
                    isSent = false,
                    idOutlet = outlet.id,
                    idRoundRealisation = current.id,
                    isPictureSent = isImageAlreadySent(
                        previousIsSent = existing?.isPictureSent,
                        previousFilename = existing?.picturePath,
                        newFilename = outlet.pictureAbsolutePath
                    ),
                    isSignatureSent = isImageAlreadySent(
                        previousIsSent = existing?.isSignatureSent,
                        previousFilename = existing?.signaturePath,
                        newFilename = outlet.signatureAbsolutePath
                    )
                )
            )
        }
    }

    // Outcomes of enterRotationFromCode: no container with an error when the code matches nothing,
    // a container with an error when it is already assigned, and a container without error on
    // success.
    data class EnterRotationResponse(
        val container: ApiContainer?,
        val error: String?
    )

    // Returns a new LiveData for each call, filled once from the IO coroutine. An IN rotation is
    // recorded only when no non-deleted IN rotation for the same container exists in the stored
    // history, whatever its producing place.
    fun enterRotationFromCode(code: String, idProducingPlace: String): LiveData<EnterRotationResponse> {
        val data = MutableLiveData<EnterRotationResponse>()
        viewModelScope.launch(Dispatchers.IO) {
            val container = rotationHistoryRepository.getContainerRemoteBySerialNumber(code)
                ?: run {
                    data.postValue(EnterRotationResponse(null, "Aucun contenant correspondant trouvé."))
                    return@launch
                }

            // Every stored rotation is loaded and scanned in memory for the check.
            val allRotation = rotationHistoryRepository.getAll()
            val containerAlreadyAssigned = allRotation.firstOrNull {
                it.idContainer == container.id
                        && !it.isDeleted
                        && it.type == RotationHistory.RotationType.IN
            }
            if (containerAlreadyAssigned != null) {
                data.postValue(EnterRotationResponse(container = container, error = "Contenant déjà assigné sur un autre point de collecte."))
                return@launch
            }

            // The IN rotation takes the current realised round's id and depot; idDepot must be
            // set.
            val current = roundRealisedRepository.getCurrent()!!
            rotationHistoryRepository.upsert(
                RotationHistory(
                    id = StringUtil.createUUID(),
                    idContainer = container.id,
                    type = RotationHistory.RotationType.IN,
                    idProducingPlace = idProducingPlace,
                    idDepot = current.idDepot!!,
                    idRoundRealisation = current.id,
                    isDeleted = false,
                    isSent = false,
                    date = DateUtil.now()
                )
            )
            data.postValue(EnterRotationResponse(container, null))
        }
        return data
    }

    // Like updateRealisedEvent, rebuilds the row from the screen's producing place while keeping
    // the stored id, date and isValidated, and recomputes the picture and signature sent flags.
    fun updateProducingPlaceRealised(producingPlace: NaviProducingPlace) {
        viewModelScope.launch(Dispatchers.IO) {
            val producingPlaceRealised =
                producingPlaceRealisedRepository.getByIdProducingPlace(producingPlace.id)!!
            val roundRealised = roundRealisedRepository.getCurrent()!!
            producingPlaceRealisedRepository.update(
                ProducingPlaceRealised(
                    id = producingPlaceRealised.id,
                    isCollected = producingPlace.isCollected,
                    comment = producingPlace.comment,
                    date = producingPlaceRealised.date,
                    signaturePath = producingPlace.signatureAbsolutePath,
                    picturePath = producingPlace.pictureAbsolutePath,
                    isSent = false,
                    idProducingPlace = producingPlace.id,
                    idRoundRealisation = roundRealised.id,
                    isPictureSent = isImageAlreadySent(
                        previousIsSent = producingPlaceRealised.isPictureSent,
                        previousFilename = producingPlaceRealised.picturePath,
                        newFilename = producingPlace.pictureAbsolutePath
                    ),
                    isSignatureSent = isImageAlreadySent(
                        previousIsSent = producingPlaceRealised.isSignatureSent,
                        previousFilename = producingPlaceRealised.signaturePath,
                        newFilename = producingPlace.signatureAbsolutePath
                    ),
                    isValidated = producingPlaceRealised.isValidated
                )
            )
        }
    }

    // Keeps the stored id, date and realised producing place link, takes every other field from
    // the NaviContainer, and recomputes the picture and signature sent flags.
    fun updateContainerRealised(container: NaviContainer) {
        viewModelScope.launch(Dispatchers.IO) {
            val containerRealised =
                containerRealisedRepository.getByIdContainer(container.id)!!
            containerRealisedRepository.update(
                ContainerRealised(
                    id = containerRealised.id,
                    volume = container.collectedVolume,
                    weight = container.collectedTonnage,
                    isCollected = container.isCollected,
                    isSent = false,
                    idContainer = container.id,
                    comment = container.comment,
                    date = containerRealised.date,
                    picturePath = container.pictureAbsolutePath,
                    signaturePath = container.signatureAbsolutePath,
                    entityNumber = container.collectedEntityNumber,
                    idProducingPlaceRealised = containerRealised.idProducingPlaceRealised,
                    isPictureSent = isImageAlreadySent(
                        previousIsSent = containerRealised.isPictureSent,
                        previousFilename = containerRealised.picturePath,
                        newFilename = container.pictureAbsolutePath
                    ),
                    isSignatureSent = isImageAlreadySent(
                        previousIsSent = containerRealised.isSignatureSent,
                        previousFilename = containerRealised.signaturePath,
                        newFilename = container.signatureAbsolutePath
                    )
                )
            )
        }
    }

    // Records an OUT rotation for the producing place the container's realised row belongs to; if
    // either the realised container or its producing place is missing, nothing is written. The
    // current round is read first, so it must exist even then.
    fun containerExitRotation(container: NaviContainer) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentRound= roundRealisedRepository.getCurrent()!!
            val containerRealised = containerRealisedRepository.getByIdContainer(container.id)
                ?: return@launch
            val producingPlaceRealised = producingPlaceRealisedRepository.getByIdProducingPlaceRealised(containerRealised.idProducingPlaceRealised)
                ?: return@launch
            rotationHistoryRepository.upsert(
                RotationHistory(
                    id = StringUtil.createUUID(),
                    idContainer = container.id,
                    type = RotationHistory.RotationType.OUT,
                    idProducingPlace = producingPlaceRealised.idProducingPlace,
                    idDepot = currentRound.idDepot!!,
                    idRoundRealisation = currentRound.id,
                    isDeleted = false,
                    isSent = false,
                    date = DateUtil.now()
                )
            )
        }
    }

    // True only when the file was already sent and the path is unchanged. Example: previous true
    // with "a.jpg" → "a.jpg" gives true; "a.jpg" → "b.jpg" gives false; previous null, as when no
    // row exists, gives false. Two null paths with previous true also give true.
    private fun isImageAlreadySent(
        previousIsSent: Boolean?,
        previousFilename: String?,
        newFilename: String?
    ): Boolean {
        return previousIsSent == true && previousFilename == newFilename
    }

    // Each emitted count of signed BSDs for the producing place goes to the two-argument
    // isBsdAlreadyValidated, so the result updates whenever the count changes.
    fun isBsdAlreadyValidated(producingPlace: NaviProducingPlace): LiveData<Boolean> {
        return bsdTrackDechetRepository.countSignedDsbOnProducingPlace(producingPlace.id).map {
            isBsdAlreadyValidated(producingPlace, it)
        }
    }

    // Busy flag set true by checkDasriAllowTaken, onCreateBsd and onSignBsd; the last two set it
    // back to false when their work ends.
    internal val _loading = MutableLiveData<Boolean>()
    fun getLoading(): LiveData<Boolean?> {
        return _loading
    }

    // The flag is posted rather than set, so this may be called from any thread; the check itself
    // runs in the imported checkDasriAllowTaken body on IO.
    fun checkDasriAllowTaken(idProducingPlace: String): Deferred<Boolean?> {
        _loading.postValue(true)
        return viewModelScope.async(Dispatchers.IO) {
            checkDasriAllowTakenBody(idProducingPlace)
        }
    }

    // _loading.value is set directly, so the call must come from the main thread; the awaited
    // result is null on success or an error message.
    fun onCreateBsd(idProducingPlace: String): Deferred<String?> {
        _loading.value = true
        return viewModelScope.async(Dispatchers.IO) {
            val response = createBsd(idProducingPlace)
            _loading.postValue(false)
            response
        }
    }

    // With no stored BSD for the place the result is null without any network call; otherwise all
    // stored BSDs of the place are signed together with the given code.
    fun onSignBsd(
        producingPlace: NaviProducingPlace,
        signatureCode: Int?
    ): Deferred<String?> {
        _loading.value = true
        return viewModelScope.async(Dispatchers.IO) {
            val alreadyExistingBsd =
                bsdTrackDechetRepository.getManyByIdProducingPlace(producingPlace.id)
            val response = if (alreadyExistingBsd.isEmpty()) {
                null
            } else {
                signOnlyBsd(alreadyExistingBsd, signatureCode, producingPlace)
            }
            _loading.postValue(false)
            response
        }
    }

    // Builds one packaging entry per realised container of the producing place, converting weight
    // to Float and keeping null as null. Requires a current round with an outlet id. Returns a
    // message when the remote call yields nothing or reports empty packaging, and null once the
    // created BSDs are saved.
    private suspend fun createBsd(idProducingPlace: String): String? {
        val currentRound = roundRealisedRepository.getCurrent()!!
        val containerRealised = containerRealisedRepository.getByIdsProducingPlaces(listOf(idProducingPlace))
        val packaging = containerRealised.map { BsdDto.Packaging(it.idContainer, it.entityNumber, it.weight?.toFloat()) }
        val body = BsdDto(
            roundRealisationId = currentRound.id,
            ppId = idProducingPlace,
            outletId = currentRound.idOutlet!!,
            signatureCode = null,
            packagings = packaging
        )
        val response = bsdTrackDechetRepository.remoteCreateBsd(body)
            ?: return "Erreur lors de la récupération des bsd créés"
        // When the packaging check fails, nothing is saved locally.
        if (!response.isPackagingOk()) return "La collecte spécifiée est vide."

        saveResponseBsdTrackDechet(response, idProducingPlace)
        return null
    }

    private suspend fun signOnlyBsd(
        alreadyExistingBsd: List<BsdTrackDechet>,
        signatureCode: Int?,
        naviProducingPlace: NaviProducingPlace
    ): String? {
        // An unsuccessful response or null body gives the network message, a refused code gives
        // the signature message, and any exception is also turned into the network message instead
        // of propagating.
        return try {
            val response = RetrofitClient.unicoApi
                .signBsd(SignBsdDto(
                    alreadyExistingBsd.map { it.id },
                    signatureCode
                ))
                .awaitResponse()
            if (!response.isSuccessful || response.body() == null)
                return "Erreur réseaux"
            if (!CreateBsdResponseDto.isSigningOk(response.body()!!))
                return "Code signature érroné."

            // Only after a successful signing are all the sent BSD ids marked signed locally.
            bsdTrackDechetRepository.updateManySigning(alreadyExistingBsd.map { it.id }, true)
            isBsdAlreadyValidated(naviProducingPlace)
            null
        } catch (e: Exception) {
            return "Erreur réseaux"
        }
    }

    // Keeps only items that have a BSD id and a creation status other than EXISTING, storing each
    // as unsigned and tied to the producing place; null items store nothing.
    private suspend fun saveResponseBsdTrackDechet(
        createBsdResponse: CreateBsdResponseDto,
        producingPlaceId: String
    ) {
        createBsdResponse.items?.filter {
            it.bsdId != null && it.creation?.status != CreateBsdResponseDto.StatusCode.EXISTING
        }?.map {
            BsdTrackDechet(
                id = it.bsdId!!,
                isSigned = false,
                idProducingPlace = producingPlaceId
            )
        }?.let {
            bsdTrackDechetRepository.upsertMany(it)
        }
    }

    // A failure to unload the geo files is only printed, so the options are still applied
    // afterwards.
    fun onAppStarted() {
        try {
            ApiMaps.unloadGeoFiles(0)
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
        setBrilabexOptions()
    }

    // Options are built and applied on IO; a GeneralException from the SDK is printed and ignored.
    private fun setBrilabexOptions() {
        viewModelScope.launch(Dispatchers.IO) {
            val options = getBrilabexOptions()
            try {
                ApiOptions.changeApplicationOptions(options, 0)
            } catch (e: GeneralException) {
                e.printStackTrace()
            }
        }
    }

    // Itinerary editing is allowed (1) only when no generated round is current. Vehicle type maps
    // to a profile: CAR 0, TRUCK 1, BUS or CAMPER 2, VAN 3, anything else -1; without a vehicle
    // the profile is -1 and the dimension fields keep their Options defaults. Each missing
    // dimension becomes -1, so a truck without a height gives bUseTruckAtt 1 and nTruckHeight -1.
    private suspend fun getBrilabexOptions(): Options {
        return Options().also {
            it.language = BRILABEX_FRENCH_LANG

            it.bAllowItineraryEdit = if (roundGeneratedRepository.getCurrent() == null) 1 else 0

            // Truck attributes
            val vehicle = vehicleRepository.getSelectedVehicle()
            if (vehicle == null) {
                it.bUseTruckAtt = -1
            } else {
                it.bUseTruckAtt = when (vehicle.type) {
                    VehicleProfileType.CAR -> 0
                    VehicleProfileType.TRUCK -> 1
                    VehicleProfileType.BUS, VehicleProfileType.CAMPER -> 2
                    VehicleProfileType.VAN -> 3
                    else -> -1
                }
                it.nTruckMaxSpeed = vehicle.maxSpeed ?: -1
                it.nTruckHeight = vehicle.height ?: -1
                it.nTruckWidth = vehicle.width ?: -1
                it.nTruckLenght = vehicle.length ?: -1
                it.nTruckWeightTotal = vehicle.weight ?: -1
                it.nTruckWeightAxle = vehicle.axleWeight ?: -1
            }
        }
    }

    // Without a current realised round nothing is written.
    fun setRealisationEnd(now: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val current = roundRealisedRepository.getCurrent()
            if (current != null) {
                current.endDate = now
                roundRealisedRepository.update(current)
            }
        }
    }

    // Passes the repository flows through unchanged; collecting them is up to the caller.
    fun getCurrentClient(): Flow<Client> = clientRepository.getCurrentClient()

    fun getClientOutlet(): Flow<List<Outlet>> = outletRepository.getAllLive()

    // Inverted: shouldGoToNext true hides the button and false shows it. Uses .value, so it must
    // run on the main thread.
    fun nextButtonVisible(shouldGoToNext: Boolean) {
        _nextButtonVisibility.value = !shouldGoToNext
    }
}
