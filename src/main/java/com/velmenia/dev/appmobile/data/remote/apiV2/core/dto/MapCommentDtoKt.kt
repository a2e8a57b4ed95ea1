/*
 * Converts a MapCommentDto into a MapComment entity, passing id, content and geoPoint across
 * unchanged.
 */
@file:JvmName("MapCommentDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

import com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapComment

fun MapCommentDto.toMapComment(): MapComment = MapComment(
    id = id,
    content = content,
    geoPoint = geoPoint
)
