/*
 * Turns a creation reply into pass/fail checks.
 */
@file:JvmName("CreateBsdResponseDtoKt")

package com.velmenia.dev.appmobile.data.remote.api.dto.responses.trackdechet

import com.velmenia.dev.appmobile.data.remote.api.dto.responses.trackdechet.CreateBsdResponseDto.StatusCode.OK
import com.velmenia.dev.appmobile.data.remote.api.dto.responses.trackdechet.CreateBsdResponseDto.StatusCode.PACKAGING_ERROR

/**
 * A null status code also passes.
 */
fun CreateBsdResponseDto.isPackagingOk(): Boolean {
    return (PACKAGING_ERROR != this.statusCode)
}

/**
 * A null or empty list passes, and an item with no signing line fails.
 */
fun List<CreateBsdResponseDto.TrackDechetOperationResponse>?.isSigningOk(): Boolean {
    return (this?.firstOrNull { it.signing?.status != OK } == null)
}
