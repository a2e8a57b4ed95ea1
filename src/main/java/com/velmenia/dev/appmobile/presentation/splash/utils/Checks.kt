package com.velmenia.dev.appmobile.presentation.splash.utils

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.core.content.FileProvider
import com.velmenia.dev.appmobile.utils.extensions.hasInternetCapability
import java.io.File

/** True when the GPS location provider is switched on. */
fun checkGpsEnable(context: Context): Boolean =
    context.getSystemService(LocationManager::class.java)
        ?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

/** True when the active network offers internet access. */
fun checkInternetConnectivity(context: Context): Boolean = context.hasInternetCapability()

/** Intent installing the downloaded package at [pathname], shared through the app's FileProvider. */
fun Context.getUpdateIntent(pathname: String): Intent =
    Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
        data = FileProvider.getUriForFile(this@getUpdateIntent, "$packageName.fileprovider", File(pathname))
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }
