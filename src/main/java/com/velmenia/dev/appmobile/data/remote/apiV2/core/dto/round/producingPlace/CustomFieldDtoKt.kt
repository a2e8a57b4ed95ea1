/*
 * Maps a received custom field to the local CustomField entity, passing a null value list through
 * unchanged.
 */
@file:JvmName("CustomFieldDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.CustomField

fun CustomFieldDto.toCustomField() : CustomField = CustomField(
    label = label,
    values = values
)
