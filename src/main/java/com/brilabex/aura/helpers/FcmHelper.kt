/*
 * Static token request that accepts a context and does nothing.
 */
package com.brilabex.aura.helpers

import android.content.Context

class FcmHelper {
    companion object {
        @JvmStatic
        fun requestToken(context: Context) = Unit
    }
}
