/*
 * Checks two refusals of Driving.initialize: a token whose only fault is its signature yields
 * InvalidLicense, and blank ids throw before the licence is looked at. Neither case leaves Driving
 * initialised.
 */
package com.brilabex.driving

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.brilabex.driving.licensing.BrilabexLicense
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Driving.initialize checks its arguments, then the signed licence; with no valid signature nothing starts. */
@RunWith(RobolectricTestRunner::class)
class DrivingLicenceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Encodes a JWT segment as URL-safe Base64 with no padding or line breaks.
     */
    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    private fun initializer(clientId: String = "client-1", userId: String = "user-1", license: BrilabexLicense) =
        Driving.Initializer(context = context, clientId = clientId, userId = userId, license = license)

    @Test
    fun licenceWithABadSignatureIsRefused() {
        // The header and payload match this app's package and client-1, so only the signature can
        // make the check fail.
        val forged = b64("""{"alg":"RS256"}""") + "." + b64("""{"bundleId":"${context.packageName}","clientId":"client-1"}""") + "." + b64("not a signature")
        val state = Driving.initialize(initializer(license = BrilabexLicense.KeyString(forged)))
        assertTrue(state.toString(), state is Driving.InitState.InvalidLicense)
        assertFalse(Driving.isInitialized)
    }

    @Test
    fun blankIdsAreRejectedBeforeTheLicence() {
        // "x" is not a token at all, so getting the exception rather than InvalidLicense shows the
        // ids are checked first; a lone space also counts as blank.
        val licence = BrilabexLicense.KeyString("x")
        assertThrows(IllegalArgumentException::class.java) { Driving.initialize(initializer(clientId = " ", license = licence)) }
        assertThrows(IllegalArgumentException::class.java) { Driving.initialize(initializer(userId = "", license = licence)) }
        assertFalse(Driving.isInitialized)
    }
}
