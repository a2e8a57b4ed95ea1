/*
 * Holds one license entry: an optional type string and an optional validity date.
 */
package com.brilabex.driving.licensing.license_file

import java.util.Date

internal data class Content(
        val type: String?,
        val validity: Date?
)
