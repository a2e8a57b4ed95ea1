/*
 * Converts the changelog response into a VersionDto, keeping name, code and release url; the
 * changes list is not carried over.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.responses

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version.VersionDto

fun ChangeLogDtoV1.toVersionDto() =
    VersionDto(
        name = latestVersionName,
        code = latestVersionCode,
        url = releaseUrl
    )
