package com.brilabex.driving.simulation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilabex.driving.Driving
import com.brilabex.driving.trips.TripRecord
import java.io.IOException

class SimulationManager(private val driving: Driving) {

    private val _isSimulationRunningLiveData = MutableLiveData(false)
    val isSimulationRunningLiveData: LiveData<Boolean> = _isSimulationRunningLiveData

    @Throws(IOException::class)
    fun play(trip: TripRecord, playbackSpeed: Float = 1f): Boolean {
        // if simulation or a trip is running cancel play and return false, in other case play simulation and return true
        return if (isSimulationRunningLiveData.value == true || driving.isTripRunning()) {
            false
        } else {
            driving.runSimulation(trip.fileName, trip.dir.canonicalPath, playbackSpeed)
            true
        }
    }

    internal fun setSimulationRunning(isRunning: Boolean) {
        // postValue may be called from any thread, but the value changes later on the main thread,
        // so a play() right after this can still read the old state.
        _isSimulationRunningLiveData.postValue(isRunning)
    }

    fun stop() {
        driving.stopSimulation()
    }
}
