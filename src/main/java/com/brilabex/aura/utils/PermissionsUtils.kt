/*
 * Builds the runtime permission lists the app asks for. Mandatory entries depend on whether
 * FileUtils reports an app data directory, and optional entries depend on the Android version.
 * getAllPermissions joins the two lists in that order. isAllPermissionsGranted checks a given list
 * with ContextCompat and treats only PERMISSION_DENIED entries as missing.
 */
package com.brilabex.aura.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.brilabex.aura.BrilabexMain

object PermissionsUtils {
    fun getAllPermissions(context: Context): List<String> =
        getMandatoryPermissions(context) + getOptionalPermissions(context)

    fun getMandatoryPermissions(context: Context): List<String> = buildList {
        // Write into external storage is required when our own app directory does not exist
        if (FileUtils.getDataDir(context) == null) {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (BrilabexMain.exists()) {
            BrilabexMain.getFeature().systemFeature.isB2b
        }
    }

    fun getOptionalPermissions(context: Context): List<String> = buildList {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions do not
        // list it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * An empty list counts as all granted.
     */
    fun isAllPermissionsGranted(context: Context, permissions: List<String>): Boolean =
        getUngrantedPermissions(context, permissions).isEmpty()

    private fun getUngrantedPermissions(context: Context, permissions: List<String>): List<String> =
        permissions.filter { permission -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED }

}
