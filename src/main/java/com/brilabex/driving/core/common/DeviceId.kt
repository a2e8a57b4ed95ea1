package com.brilabex.driving.core.common

import android.content.Context
import android.provider.Settings

/**
 * The device code sent to the auth server: the ANDROID_ID. A plain function, since Context.getDeviceId()
 * (API 34, the virtual device id) hides an extension of that name.
 */
internal fun getDeviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
