package com.brilabex.driving.licensing

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.brilabex.driving.licensing.license_file.License
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * LicenseProvider is class for parsing and validating signature of Brilabex Driving SDK license file.
 */
internal object LicenseProvider {
    private const val SIGN_ALGORITHM = "SHA256withRSA"

    /**
     * Runs once on first access to the object, so the library is loaded before nativeGetKey is
     * first called.
     */
    init {
        System.loadLibrary("Driving")
    }

    /**
     * Get public key from native code.
     *
     * @return public key for verifying license signature.
     */
    private val publicKey: PublicKey
        get() {
            // The key is rebuilt on every access. Base64 text from native code is decoded as an
            // X.509 structure and parsed as an RSA public key.
            val string = nativeGetKey().base64ToByteArray()
            val keySpec = X509EncodedKeySpec(string)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        }

    /**
     * Get public key encoded in Base64 from native code.
     *
     * @return public key.
     */
    private external fun nativeGetKey(): String

    /**
     * Verify signature of the license.
     *
     * @param header Base64 encoded signing algorithm of the license.
     * @param payload Base64 encoded license content.
     * @param signature Base64 encoded signature.
     * @return **true** if signature was verified, otherwise **false**.
     * @throws InvalidLicenseException Signing algorithm missing, invalid key provided.
     */
    @Throws(InvalidLicenseException::class)
    private fun verifySignature(header: String, payload: String, signature: String): Boolean {
        try {
            // The signed input is the header and payload joined by a dot, still in their encoded
            // form, not the decoded JSON.
            val message = "$header.$payload".toByteArray()
            val verifier = Signature.getInstance(SIGN_ALGORITHM)
            verifier.initVerify(publicKey)
            verifier.update(message)

            // Maps the URL-safe Base64 alphabet to the standard one before decoding.
            val sign = signature.replace('-', '+')
                .replace('_', '/')
                .removePrefix("-----BEGIN PUBLIC KEY-----")
                .removeSuffix("-----END PUBLIC KEY-----")
                .base64ToByteArray()
            return verifier.verify(sign)
        } catch (e: NoSuchAlgorithmException) {
            throw InvalidLicenseException("Missing algorithm for verifying signature.")
        } catch (e: InvalidKeyException) {
            throw InvalidLicenseException("Invalid key provided.")
        } catch (e: InvalidKeySpecException) {
            throw InvalidLicenseException("Invalid keyspec provided.")
        } catch (e: SignatureException) {
            throw InvalidLicenseException("Invalid signature.")
        } catch (e: IllegalArgumentException) {
            throw InvalidLicenseException("Failed to decode license.")
        }
    }

    /**
     * Parse JWT license string to [License] object.
     *
     * @param license encoded license.
     * @return [License] object.
     * @throws InvalidLicenseException Invalid license format, invalid JSON syntax, signature was not verified.
     */
    @Throws(InvalidLicenseException::class)
    fun parseLicense(license: String): License {
        // A token needs at least three dot-separated parts. Any parts after the third are ignored.
        val jwtParts = license.split(".")
        if (jwtParts.size < 3) {
            throw InvalidLicenseException("Invalid license format.")
        }
        val (header, payload, signature) = jwtParts
        // The signature is checked first, so the payload is only parsed from a verified token.
        val verified = verifySignature(header, payload, signature)
        if (!verified)
            throw InvalidLicenseException("Signature was not verified.")

        // Dates in the payload must carry milliseconds and a zone offset, or parsing fails.
        val gsonBuilder = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        val gson = gsonBuilder.create()
        val jsonString = payload.base64ToString()
        try {
            return gson.fromJson(jsonString, License::class.java)
        } catch (exception: JsonSyntaxException) {
            throw InvalidLicenseException("Invalid JSON syntax of payload.")
        }
    }
}
