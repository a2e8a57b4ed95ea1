package com.brilabex.driving.trips

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LocalTripsManager(
    private val context: Context,
    private val drivingScope: CoroutineScope
) {

    fun getTripHeaders(tripHeadersCallback: TripHeadersCallback) {
        // Returns at once. The callback runs later on drivingScope's dispatcher, not on the
        // caller's thread.
        drivingScope.launch {
            val list = TripFileReader.getTripsList(context)
            val tripHeadersList = ArrayList<TripHeader>()
            list.forEach {
                val tripHeader = TripFileReader.loadTripHeader(it)
                // Trips whose header fails to load (null) are skipped, so the callback list can be
                // shorter than the trip list.
                tripHeader?.run {
                    tripHeadersList.add(this)
                }
            }
            tripHeadersCallback.onTripHeaders(tripHeadersList)
        }
    }

    fun getTripHeader(tripRecord: TripRecord, tripHeaderCallback: TripHeaderCallback) {
        drivingScope.launch {
            val tripHeader = TripFileReader.loadTripHeader(tripRecord)
            // The callback receives null when the header cannot be loaded.
            tripHeaderCallback.onTripHeader(tripHeader)
        }
    }

    fun getTripRecords(tripRecordsCallback: TripRecordsCallback) {
        drivingScope.launch {
            val list = TripFileReader.getTripsList(context)
            tripRecordsCallback.onTrips(list)
        }
    }

    /**
     * Method to delete a trip from device storage
     *
     * @param tripRecord trip to be deleted
     */
    fun deleteTrip(tripRecord: TripRecord) {
        // Unlike the other methods, this blocks the calling thread until the trip is deleted from
        // storage.
        runBlocking { TripFileReader.deleteTrip(tripRecord) }
    }

    /**
     * Method to read the details (header, events and segments) of this trip.
     *
     * The details are loaded in the driving scope and delivered to the callback.
     *
     * @param tripRecord trip to read data for.
     * @param tripDetailsCallback receives the trip details
     */
    fun getTripDetails(tripRecord: TripRecord, tripDetailsCallback: TripDetailsCallback) {
        drivingScope.launch {
            val tripDetails = TripFileReader.loadTripDetails(tripRecord)
            tripDetailsCallback.onTripDetails(tripDetails)
        }
    }

    fun getTripRecordByFileName(fileName: String): TripRecord? {
        val file = TripFileReader.getTripMetaFile(fileName, context)
        // Null when no meta file exists for this name.
        return if (file != null) TripFileReader.getTripRecord(file) else null
    }
}
