/*
 * Converts a shutter action button response into the local ShutterActionButton entity, copying
 * each field by name.
 */
@file:JvmName("ShutterActionButtonDtoKt")

package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButton

fun ShutterActionButtonDto.toShutterActionButton() =
    ShutterActionButton(
        label = label,
        type = type!!,
        location = location,
        order = order
    )
