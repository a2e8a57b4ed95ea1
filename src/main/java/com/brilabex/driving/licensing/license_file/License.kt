/*
 * Groups a client ID and bundle ID with the list of license Content entries.
 */
package com.brilabex.driving.licensing.license_file

internal data class License(
        val clientId: String,
        val bundleId: String,
        val content: List<Content>
)
