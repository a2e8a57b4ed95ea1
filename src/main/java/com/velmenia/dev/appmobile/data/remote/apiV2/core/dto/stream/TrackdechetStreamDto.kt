/*
 * Required code plus optional BsdType, both copied into Stream by toStream.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.stream

import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.BsdType

data class TrackdechetStreamDto (
    val code: String,
    val bsdType: BsdType?
)
