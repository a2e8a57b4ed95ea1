/*
 * Wraps the application Context in a Hilt singleton so callers can read strings, booleans,
 * configuration, device id and location without holding a Context. The device id is
 * Settings.Secure.ANDROID_ID, and Java code can reach it through idDeviceOf.
 */
package com.velmenia.dev.appmobile.utils

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings

import androidx.annotation.BoolRes
import androidx.annotation.StringRes

import com.velmenia.dev.appmobile.BuildConfig
import com.velmenia.dev.appmobile.utils.extensions.location
import com.velmenia.dev.appmobile.utils.geo.IGeoPoint
import com.velmenia.dev.appmobile.utils.geo.toGeoPoint

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

val Context.idDevice: String
    get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

@Singleton
class Resources @Inject constructor(
    @ApplicationContext private val context: Context
) {

    // The args fill the format specifiers of the string resource in order.
    fun getString(@StringRes resId: Int, vararg args: Any?): String {
        return context.getString(resId, *args)
    }

    fun getBoolean(@BoolRes resId: Int): Boolean {
        return context.resources.getBoolean(resId)
    }

    val configuration: Configuration
        get() = context.resources.configuration

    val idDevice: String
        get() = context.idDevice

    // Returns null whenever the context gives no location.
    suspend fun location(): IGeoPoint? = context.location()?.toGeoPoint()

    // Read once when the singleton is built, so it stays fixed for the process.
    val apiV2Enabled: Boolean = BuildConfig.API_V2_ENABLED
}

@JvmName("idDeviceOf")
fun getIdDevice(context: Context): String = context.idDevice
