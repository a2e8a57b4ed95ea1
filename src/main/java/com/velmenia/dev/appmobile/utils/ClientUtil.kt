/*
 * Keeps the current client in memory, backed by a JSON copy in the app's files directory.
 * getRemoteClientInfo builds a thread that fetches the client from the API. The result then goes
 * through handleClientInfoResponse, which updates memory and monitoring and rewrites the file.
 */
package com.velmenia.dev.appmobile.utils

import android.provider.Settings
import com.datadog.android.rum.GlobalRum
import com.google.gson.Gson
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.models.ApiClient
import java.io.File
import java.io.IOException
import kotlin.jvm.JvmStatic

object ClientUtil {

    private var client: ApiClient? = null


    @JvmStatic
    fun setClient(client: ApiClient?) {
        this.client = client
    }

    /**
     * Try to get client from inside memory and
     * ultimately from file.
     */
    @JvmStatic
    fun getClient(): ApiClient? {
        // While the cache is null, every call retries the file read; a read error leaves the
        // result null.
        if (client == null) {
            try {
                val clientStr = FileUtil.read(File(UninavApplication.context.filesDir, SAVE_FILENAME))
                client = Gson().fromJson(clientStr, ApiClient::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return client
    }

    @JvmStatic
    fun getRemoteClientInfo(): Thread {
        // The thread is returned unstarted, so the caller must start it; execute() blocks until
        // the response arrives.
        return Thread {
            val api = RetrofitClient.unicoApi
            val initialCall = api.getCurrentClientInfo(Settings.Secure.getString(UninavApplication.context.contentResolver, Settings.Secure.ANDROID_ID))
            try {
                val response = initialCall.execute()
                handleClientInfoResponse(response.body())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun handleClientInfoResponse(apiClient: ApiClient?) {

        // A null body clears the cache, but the getClient calls below reload the last saved file,
        // so the stored client is kept and rewritten.
        setClient(apiClient)
        if (GlobalRum.isRegistered()) {
            GlobalRum.addAttribute("client", getClient()?.toString())
        }
        try {
            val file = File(UninavApplication.context.filesDir, SAVE_FILENAME)
            val jsonClient = Gson().toJson(getClient())
            FileUtil.write(file, jsonClient, 0)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private const val SAVE_FILENAME = "client.json"
}
