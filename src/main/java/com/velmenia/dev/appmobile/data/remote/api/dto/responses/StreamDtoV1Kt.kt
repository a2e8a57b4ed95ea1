/*
 * Maps a StreamDtoV1 to the local Stream entity, copying all seven values unchanged.
 */
@file:JvmName("StreamDtoV1Kt")

package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream

/**
 * Arguments are positional, so their order must match Stream's constructor; null values pass
 * through as null.
 */
fun StreamDtoV1.toStream() =
    Stream(
        id,
        label,
        color,
        logoSvg,
        volumicMass,
        bsdType,
        code
    )
