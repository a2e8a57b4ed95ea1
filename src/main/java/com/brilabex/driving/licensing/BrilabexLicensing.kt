/*
 * Checks a license in a fixed order: load and parse it, find the driversbehavior feature, check
 * its expiry, then match the package name and the client ID. The first failed check returns
 * Invalid with a message; if all pass, it returns Verified.
 */
package com.brilabex.driving.licensing

import android.content.Context
import java.util.Date

object BrilabexLicensing {

    sealed class Result {
        object Verified : Result()

        data class Invalid(val error: String) : Result()
    }

    /**
     * Verify license against client ID and application package name.
     */
    fun verifyLicense(
        brilabexLicense: BrilabexLicense,
        clientId: String,
        context: Context
    ): Result {
        // The application context serves both to read an asset license and as the package name
        // compared with bundleId.
        val appContext = context.applicationContext
        val license = try {
            val licenseStringKey = brilabexLicense.asString(appContext)
            LicenseProvider.parseLicense(licenseStringKey)
        } catch (exception: InvalidLicenseException) {
            return Result.Invalid("Failed to get license: ${exception.message}")
        }

        val feature = license.content.firstOrNull { it.type == "driversbehavior" }
            ?: return Result.Invalid("License doesn't contain drivers behavior feature.")

        // A null validity means the feature never expires; a date earlier than now fails the
        // check.
        feature.validity?.let { if (it.time < Date().time) return Result.Invalid("License has expired.") }

        if (license.bundleId != appContext.packageName)
            return Result.Invalid("Application ID doesn't match license bundle ID.")

        if (license.clientId != clientId)
            return Result.Invalid("Client ID doesn't match license client ID.")

        return Result.Verified
    }
}
