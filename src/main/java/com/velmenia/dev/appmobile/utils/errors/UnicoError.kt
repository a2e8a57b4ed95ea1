/*
 * Wraps a failure as a Throwable that carries a numeric code and a string resource for its title.
 */
package com.velmenia.dev.appmobile.utils.errors

import com.velmenia.dev.appmobile.R

data class UnicoError(
    val code: Int,
    val titleRes: Int = R.string.unknown_error,
    override val message: String? = null,
    override val cause: Throwable? = null
): Throwable(message, cause)
