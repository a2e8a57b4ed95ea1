/*
 * Request codes, plus helpers that ask an activity for whichever PermissionsUtils permissions are
 * still denied. requestAllUngrantedPermissions returns -1 when it started a request, whose answer
 * arrives with RC_STARTUP, and returns 0 when nothing was missing.
 */
@file:JvmName("PermissionsUtilsKt")

package com.brilabex.aura.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

const val RC_STARTUP = 1

const val RC_PHONE_CALL = 2

const val RC_NATIVE = 3

fun Collection<String>.getUngrantedPermissions(context: Context): Collection<String> {
    return this.filter { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED }
}

fun requestAllUngrantedPermissions(activity: Activity): Int = PermissionsUtils
    .getAllPermissions(activity)
    .getUngrantedPermissions(activity)
    .takeIf { it.isNotEmpty() }
    ?.let { ActivityCompat.requestPermissions(activity, it.toTypedArray(), RC_STARTUP); -1 }
    ?: 0
