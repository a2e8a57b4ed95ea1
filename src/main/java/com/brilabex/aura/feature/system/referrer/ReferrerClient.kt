/*
 * Gets the install referrer string once through the Install Referrer library and caches it in the
 * default shared preferences. The constructor loads any cached value, and checkInstallReferrer
 * opens a connection only while that value is null. When setup finishes with OK, the callback
 * reads the referrer, stores it in memory and in preferences, and then ends the connection.
 */
package com.brilabex.aura.feature.system.referrer

import android.content.Context
import android.content.SharedPreferences
import android.os.DeadObjectException
import android.preference.PreferenceManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.brilabex.aura.BrilabexApplication

class ReferrerClient(val context: Context) : InstallReferrerStateListener {

    companion object {
        private const val KEY_REFERRER = "KEY_REFERRER"
    }

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private var client: InstallReferrerClient? = null
    /**
     * Null means no referrer has been saved yet; only this class can set it.
     */
    var installReferrer: String? = null
        private set

    init {
        installReferrer = getFromPreferences()
    }

    private fun getFromPreferences(): String? {
        return prefs.getString(KEY_REFERRER, null)
    }

    private fun saveToPreferences(value: String) {
        prefs.edit().putString(KEY_REFERRER, value).apply()
    }

    fun checkInstallReferrer() {
        if (installReferrer == null) {
            val client: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()
            try {
                // The result arrives asynchronously in onInstallReferrerSetupFinished, with this
                // class as the listener.
                client.startConnection(this)
            } catch (e: Exception) {
                BrilabexApplication.logException(e)
            }
            this.client = client
        }
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // Only a non-null referrer is saved; any other response code just closes the
                    // connection.
                    client?.installReferrer?.installReferrer?.let {
                        installReferrer = it
                        saveToPreferences(it)
                    }
                }
            }
            client?.endConnection()
        } catch (deadObjectException: DeadObjectException) {
            BrilabexApplication.logException(deadObjectException)
        }
    }

    /**
     * No retry is made on disconnect, so the next checkInstallReferrer call starts a new
     * connection.
     */
    override fun onInstallReferrerServiceDisconnected() {}

}
