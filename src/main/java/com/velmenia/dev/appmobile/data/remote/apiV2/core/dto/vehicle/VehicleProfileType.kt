/*
 * Lists the kinds of vehicle a profile can name.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle

enum class VehicleProfileType {
    CAR, BUS, CAMPER, VAN, TRUCK
}
