/*
 * Backs the round validation screen by reading the current realised round and deriving summary
 * figures from it (duration, emitted event count, collected counts), each returned as a Deferred
 * started in viewModelScope. The lap outlet methods create, list and update LapOutlet rows linked
 * to the current round. onValidation runs on the IO dispatcher: it rewrites the validated lap
 * outlets, then saves the round as validated with an end date, then sends a live update. Methods
 * that read getCurrent() with !! throw when no current round is stored.
 */
package com.velmenia.dev.appmobile.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.activities.ValidationActivity.RealisationMetadata
import com.velmenia.dev.appmobile.data.database.entities.LapOutlet
import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.repositories.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.EventCreatedRepository
import com.velmenia.dev.appmobile.data.repositories.EventRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.LapOutletRepository
import com.velmenia.dev.appmobile.data.repositories.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.SegmentRealisedRepository
import com.velmenia.dev.appmobile.managers.LiveUpdateManager
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.StringUtil
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class ValidationActivityViewModel @Inject constructor(
    application: Application,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val containerRealisedRepository: ContainerRealisedRepository,
    private val eventRealisedRepository: EventRealisedRepository,
    private val segmentRealisedRepository: SegmentRealisedRepository,
    private val lapOutletRepository: LapOutletRepository,
    private val eventCreatedRepository: EventCreatedRepository,
    private val liveUpdateManager: LiveUpdateManager
) :
    AndroidViewModel(application) {

    /**
     * Registers the manager's observer on the caller's lifecycle. What happens on each lifecycle
     * event is decided by that observer.
     */
    fun startLiveUpdateForLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(liveUpdateManager.observer)
    }

    /**
     * The fields are nullable, but getCollectedCounts always fills all three with list sizes.
     */
    class CollectCounts(val container: Int?, val events: Int?, val segments: Int?)

    /**
     * Unlike the other round reads, this yields null instead of throwing when there is no current
     * round.
     */
    fun getIdOutlet(): Deferred<String?> = viewModelScope.async {
        return@async roundRealisedRepository.getCurrent()?.idOutlet
    }

    fun getLapOutlets(): Deferred<List<LapOutlet>> = viewModelScope.async {
        return@async lapOutletRepository.getAll()
    }

    fun getRoundDurationMinutes(): Deferred<Long> = viewModelScope.async {
        val round = roundRealisedRepository.getCurrent()!!
        // A millisecond difference truncated to whole minutes, e.g. 150000 ms gives 2. A missing
        // end date counts as now.
        return@async ((round.endDate ?: DateUtil.now()) - round.startDate) / 60000
    }

    /**
     * Counts the events the repository returns for the current round's id, for example 3 when
     * three rows match.
     */
    fun getEmittedEventsSize(): Deferred<Int> = viewModelScope.async {
        val round = roundRealisedRepository.getCurrent()!!
        val emittedEvents = eventCreatedRepository.getByIdRoundRealised(round.id)
        return@async emittedEvents.size
    }

    /**
     * The three queries run one after another in the same coroutine, each filtered by the round id
     * with the collected flag set to true.
     */
    fun getCollectedCounts(): Deferred<CollectCounts> = viewModelScope.async {
        val round = roundRealisedRepository.getCurrent()!!
        val containers = containerRealisedRepository.getByIdRoundRealisedAndIsCollected(round.id, true)
        val events = eventRealisedRepository.getByIdRoundRealisedAndIsCollected(round.id, true)
        val segments = segmentRealisedRepository.getByIdRoundRealisedAndIsCollected(round.id, true)
        return@async CollectCounts(container = containers.size, events = events.size, segments = segments.size)
    }

    /**
     * A fresh UUID is made on every call, so the row passed to upsertAndGet never reuses an
     * earlier id. The caller receives the LapOutlet that the repository returns.
     */
    fun upsertAndGetLapOutlet(idOutlet: String): Deferred<LapOutlet> = viewModelScope.async {
        val round = roundRealisedRepository.getCurrent()!!
        val insertedItem = LapOutlet(id = StringUtil.createUUID(), idOutlet, idRealisation = round.id)
        lapOutletRepository.upsertAndGet(insertedItem)
    }

    /**
     * Fire-and-forget: the caller gets no Job or result, so it cannot tell when the update has
     * been written.
     */
    fun updateOutlet(lapOutlet: LapOutlet) {
        viewModelScope.launch(Dispatchers.IO) {
            lapOutletRepository.update(lapOutlet)
        }
    }

    /**
     * The caller can join the returned Job. The steps run in order, so the live update goes out
     * only after the lap outlets and the round are written, and an exception in an earlier step
     * stops the later ones.
     */
    fun onValidation(realisation: RealisationMetadata): Job = viewModelScope.launch(Dispatchers.IO) {
        updateValidatedLapOutlets(realisation)
        updateRoundRealisation(realisation)
        liveUpdateManager.sendLiveUpdate()
    }

    private suspend fun updateValidatedLapOutlets(realisation: RealisationMetadata) {
        val round = roundRealisedRepository.getCurrent()!!
        // Rounds without a generated round id skip the lap outlet rewrite, but
        // updateRoundRealisation still marks them validated.
        if (round.idRoundGenerated == null) {
            return
        }
        // Fetches the stored rows for the realisation's lap ids, so fields the screen does not
        // edit can be carried over.
        val currentOutlets = lapOutletRepository.getManyByIds(realisation.laps.map { it.id })
        // Stored values take precedence; the realisation supplies weight, ticket and outlet
        val realisedOutlets = realisation.laps.map {
            // A lap with no stored row gets the realisation's date, null signature, picture and
            // comment, and false for both sent flags. Every rebuilt row has false in the eighth
            // argument and the current round's id.
            LapOutlet(
                it.id,
                it.ticketNum,
                currentOutlets.find { o -> o.id == it.id }?.date ?: it.date,
                currentOutlets.find { o -> o.id == it.id }?.signaturePath,
                currentOutlets.find { o -> o.id == it.id }?.picturePath,
                it.weight as Double,
                currentOutlets.find { o -> o.id == it.id }?.comment,
                false,
                it.idOutlet,
                round.id,
                currentOutlets.find { o -> o.id == it.id }?.isPictureSent ?: false,
                currentOutlets.find { o -> o.id == it.id }?.isSignatureSent ?: false,
            )
        }
        lapOutletRepository.updateMany(realisedOutlets)
    }

    private suspend fun updateRoundRealisation(realisation: RealisationMetadata) {
        val round = roundRealisedRepository.getCurrent()!!
        // Builds a full replacement row. The ids and start date come from the stored round, while
        // fuel, AdBlue, odometer and comment come from the realisation. The end date is set to
        // now, so getRoundDurationMinutes stops using the current time once this row is saved.
        val realisedRound = RoundRealised(
            id = round.id,
            remainingFuel = realisation.remainingEssence,
            startDate = round.startDate,
            fuelAdded = realisation.essenceAdded,
            adBlueAdded = realisation.adBlueAdded,
            odoMeter = realisation.odometer,
            endDate = DateUtil.now(),
            comment = realisation.comment,
            isValidated = true,
            idOutlet = round.idOutlet,
            idDepot = round.idDepot,
            idRoundGenerated = round.idRoundGenerated,
            idSelectedDriver = round.idSelectedDriver,
            idSelectedVehicle = round.idSelectedVehicle
        )
        roundRealisedRepository.update(realisedRound)
    }
}
