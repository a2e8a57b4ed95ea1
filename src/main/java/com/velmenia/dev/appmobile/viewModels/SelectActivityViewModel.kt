/*
 * Loads delivery rounds and vehicles through the repositories on the IO dispatcher and publishes
 * them to the screen through LiveData. Every LiveData here is written with postValue, so results
 * arrive on the main thread after the coroutine finishes. Selecting a round or a vehicle first
 * deletes the stored selection and then upserts the new one, which keeps at most one stored
 * selection of each kind. A round placeholder of type ApiRoundNull, or a vehicle labelled "Ne pas
 * identifier", clears the selection without storing a new one.
 */
package com.velmenia.dev.appmobile.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.database.entities.RoundGenerated
import com.velmenia.dev.appmobile.data.database.entities.SelectedDriver
import com.velmenia.dev.appmobile.data.database.entities.SelectedVehicle
import com.velmenia.dev.appmobile.data.database.entities.Vehicle
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleDto
import com.velmenia.dev.appmobile.data.repositories.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.OutletRepository
import com.velmenia.dev.appmobile.data.repositories.ProducerProducingPlaceAssoRepository
import com.velmenia.dev.appmobile.data.repositories.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.VehicleRepository
import com.velmenia.dev.appmobile.models.round.ApiRound
import com.velmenia.dev.appmobile.models.round.ApiRoundNull
import com.velmenia.dev.appmobile.models.round.MapsRoundWrapper
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class SelectActivityViewModel @Inject constructor(application: Application,
                                                  private val driverRepository: DriverRepository,
                                                  val producerProducingPlaceAssoRepository: ProducerProducingPlaceAssoRepository,
                                                  val roundRepository: RoundRepository,
                                                  private val vehicleRepository: VehicleRepository,
                                                  private val outletRepository: OutletRepository,
) : AndroidViewModel(application) {

    /**
     * Holds null when the repository returns null; otherwise the rounds are sorted by label.
     */
    private val _remoteRounds = MutableLiveData<Array<ApiRound>?>()
    val remoteRounds: LiveData<Array<ApiRound>?> get() = _remoteRounds

    private val _remoteVehicles = MutableLiveData<List<Vehicle>>()
    val remoteVehicles: LiveData<List<Vehicle>> get() = _remoteVehicles

    private val _selectedDriver = MutableLiveData<SelectedDriver?>()
    val selectedDriver: LiveData<SelectedDriver?> get() = _selectedDriver


    private val _vehicles = MutableLiveData<List<Vehicle>>()
    val vehicles: LiveData<List<Vehicle>> get() = _vehicles

    private val _round = MutableLiveData<MapsRoundWrapper>()
    val round: LiveData<MapsRoundWrapper> get() = _round


    fun refreshRounds() {
        viewModelScope.launch(Dispatchers.IO) {
            // The driver id is null when no driver is selected, and it is passed on to the remote
            // query unchanged.
            val driverId = driverRepository.getSelectedDriver()?.id
            _remoteRounds.postValue(sortRoundsByLabel(roundRepository.getRemoteRounds(driverId)))
        }

    }

    private fun sortRoundsByLabel(rounds: Array<ApiRound>?): Array<ApiRound>? {
        // sortedBy is stable, so rounds that share a label keep their remote order; for example,
        // labels B, A, B come out as A, B, B.
        return rounds?.sortedBy { round -> round.label }?.toTypedArray()
    }

    /**
     * Returns the Job so a caller can join it before it reads the stored selection.
     */
    fun onRoundSelect(round: ApiRound): Job = viewModelScope.launch(Dispatchers.IO) {
        // Fetch the itinerary only when the round does not carry it yet
        if (round.routeParts == null) {
            if (round !is ApiRoundNull) {
                // Writes the fetched itinerary into the passed round object itself, so the
                // caller's instance carries it afterwards; a null id throws here.
                round.routeParts = roundRepository.getRemoteItinerary(round.id!!)
            }
        }
        // The clearing runs after the itinerary fetch and before the upsert, so the new round
        // becomes the only stored selection.
        producerProducingPlaceAssoRepository.deleteAll()
        roundRepository.deleteAllSelectedRounds()
        if (round !is ApiRoundNull) {
            roundRepository.upsert(RoundGenerated(round.id!!, round.label, round.idVehiclePlanified))
        }
    }

    fun onRoundUnselect() {
        viewModelScope.launch(Dispatchers.IO) {
            roundRepository.deleteAllSelectedRounds()
        }
    }

    fun getCurrentVehiclePlanified(): Deferred<Vehicle?> = viewModelScope.async(Dispatchers.IO) {
        // Completes with null when there is no current round or that round has no planned vehicle
        // id.
        roundRepository.getCurrent()?.vehicleIdPlanified?.let { vehicleRepository.getVehicleById(it) }
    }


    fun refreshVehicles() {
        viewModelScope.launch(Dispatchers.IO) {
            val vehiclesDto = sortVehiclesByLabel(vehicleRepository.getRemoteVehicles())
            // A null remote response becomes an empty list, which is still upserted and posted, so
            // observers receive an empty list.
            val vehicles = vehiclesDto?.map { Vehicle(it) } ?: emptyList()
            vehicleRepository.upsertAll(vehicles)
            _remoteVehicles.postValue(vehicles)
        }

    }

    private fun sortVehiclesByLabel(vehicles: List<VehicleDto>?): List<VehicleDto>? {
        return vehicles?.sortedBy { vehicle -> vehicle.label }
    }

    fun onVehicleSelect(vehicle: Vehicle) {
        viewModelScope.launch(Dispatchers.IO) {
            // The deletion runs before the placeholder check, so choosing the placeholder still
            // removes the previous vehicle.
            vehicleRepository.deleteAllSelectedVehicles()
            // The placeholder entry only clears the selection
            if(vehicle.label == "Ne pas identifier") return@launch
            vehicleRepository.upsertSelectedVehicle(SelectedVehicle(vehicle))
        }
    }

    fun onVehicleUnselect() {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleRepository.deleteAllSelectedVehicles()
        }
    }

    /**
     * Loads the selected driver and posts it to selectedDriver instead of returning it.
     */
    fun getSelectedDriverLiveData() {
        viewModelScope.launch(Dispatchers.IO) {
            _selectedDriver.postValue(driverRepository.getSelectedDriver())
        }
    }

    fun getAllVehiclesByValue(filterValue: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _vehicles.postValue(vehicleRepository.getAllVehiclesByValue(filterValue))
        }
    }

    fun updateMapsRoundWrapper(round: MapsRoundWrapper) {
        // postValue can be called from any thread, but if it is called several times before the
        // main thread runs, only the last value is delivered.
        _round.postValue(round)
    }


}
