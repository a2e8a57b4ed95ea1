/*
 * Builds a BsdCreationDriverDto from a Driver, keeping only its first and last name.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.bsd

import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.Driver

fun Driver.toBsdCreationDriverDto() = BsdCreationDriverDto(
    firstname = firstname,
    lastname = lastname,
)
