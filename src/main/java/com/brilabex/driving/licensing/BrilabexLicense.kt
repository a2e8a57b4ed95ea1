package com.brilabex.driving.licensing

import android.content.Context

/**
 * A license is given either inline as a key string or as the name of a file in assets.
 */
sealed class BrilabexLicense {

    @Throws(InvalidLicenseException::class)
    fun asString(context: Context): String {
        // A key string is returned as is. An assets file is read, and a failed read throws
        // InvalidLicenseException.
        return when (this) {
            is KeyString -> licenseKey
            is AssetsFile -> context.readAssetsFile(fileName)
        }
    }

    /**
     * Class for specifying the type and location of license.
     * @property licenseKey License setup through string license key.
     */
    data class KeyString(val licenseKey: String) : BrilabexLicense()

    /**
     * Class for specifying the type and location of license.
     * @property fileName License setup through assets file.
     */
    data class AssetsFile(val fileName: String) : BrilabexLicense()
}
