/*
 * Static analytics init and purchase logging that accept arguments and do nothing.
 */
package com.brilabex.aura.helpers

import android.content.Context

class FirebaseAnalyticsHelper {
    companion object {
        @JvmStatic
        fun init(context: Context) = Unit
        @JvmStatic
        fun logPurchase(price: Double, currency: String) = Unit
    }
}
