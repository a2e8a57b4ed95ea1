/*
 * Converts a DriverDto into a local Driver entity, copying all four fields unchanged.
 */
@file:JvmName("DriverDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.Driver

fun DriverDto.toDriver(): Driver = Driver(
    id = id,
    firstname = firstname,
    lastname = lastname,
    isArchived = isArchived
)
