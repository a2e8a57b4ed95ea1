/*
 * Works out whether a server VersionDto means an update, and where its APK goes on the device.
 * getUpdateState checks the numeric code first and only then the dot-separated name, each against
 * a fixed value. getApkPathname builds the file path from the URL and the name.
 */
@file:JvmName("VersionDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.version

import android.content.Context

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.utils.errors.UnicoError

import java.io.File

fun VersionDto.getUpdateState(): UpdateState {
    val currentVersionCode = 6059000L
    // A code equal to or below the fixed code returns NO_UPDATE without reading the name.
    if (code <= currentVersionCode) {
        return UpdateState.NO_UPDATE
    }
    val currentVersionNameSplit = "6.59.0.0"
        .split(".")
        .toTypedArray()
    val versionNameSplit = name
        .split(".")
        .toTypedArray()
    return try {
        // For example, 7.0.0 gives UPDATE_REQUIRED and 6.60.0 gives UPDATE_AVAILABLE, while a name
        // with fewer than three parts throws UnicoError.
        if (Integer.parseInt(versionNameSplit[0]) > Integer.parseInt(currentVersionNameSplit[0])) {
            // Update major
            UpdateState.UPDATE_REQUIRED
        } else if (Integer.parseInt(versionNameSplit[1]) > Integer.parseInt(currentVersionNameSplit[1])
            || Integer.parseInt(versionNameSplit[2]) > Integer.parseInt(currentVersionNameSplit[2])) {
            // Update minor or patch
            UpdateState.UPDATE_AVAILABLE
        } else {
            // no update required
            UpdateState.NO_UPDATE
        }
    } catch (exception: IndexOutOfBoundsException) {
        throw UnicoError(400, R.string.error_invalid_change_log)
    }
}

/**
 * Get path of the apk in local storage on the device.
 */
fun VersionDto.getApkPathname(context: Context): String {
    val splitURl = url.split(".")
    // This takes the second dot-separated piece of the URL, so a URL with no dot throws.
    val partFile = splitURl[1]
    return context.getExternalFilesDir(null)
        .toString() + File.separator +
            partFile +
            "_" + "unico-navigationV" + name + ".apk"
}
