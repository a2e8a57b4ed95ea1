/*
 * Lists the states a vehicle can report, copied unchanged into Vehicle.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle

enum class VehicleState {
    OK, REPAIR, OUT
}
