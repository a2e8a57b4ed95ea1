/*
 * Converts StreamDto to the local Stream entity, flattening trackdechet fields; a null trackdechet
 * leaves bsdType and code null.
 */
@file:JvmName("StreamDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.stream

import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream

fun StreamDto.toStream() = Stream(
    id = id,
    label = label,
    color = color,
    logoSvg = logoSvg,
    volumicMass = volumicMass,
    bsdType = trackdechet?.bsdType,
    code = trackdechet?.code
)
