/*
 * Keeps event definitions from the remote API in memory and in a JSON file under the app's files
 * directory. getRemoteEventDefinitions returns an unstarted thread that, once started, stores a
 * non-null response in memory and on disk. getEventDefinitions loads the file when memory is
 * empty, and the type and id lookups both filter that same array.
 */
package com.velmenia.dev.appmobile.utils

import com.google.gson.Gson
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.models.ApiEventDefinition
import java.io.File
import java.io.IOException

object EventDefinitionUtil {
    private const val SAVE_FILENAME = "eventDefinitions.json"

    private var eventDefinitions: Array<ApiEventDefinition>? = null

    @JvmStatic
    fun getRemoteEventDefinitions(): Thread {
        return Thread {
            val response = RetrofitClient.unicoApi.getEventDefinitions()

            try {
                // A null body skips the handler, keeping the earlier cache and file.
                response.execute().body()?.let { handleEventDefinitionResponse(it) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun handleEventDefinitionResponse(eventDefinitions: Array<ApiEventDefinition>?) {
        this.eventDefinitions = eventDefinitions

        try {
            val saveFile = File(UninavApplication.context.getFilesDir(), SAVE_FILENAME)
            val jsonData = Gson().toJson(eventDefinitions)

            FileUtil.write(saveFile, jsonData, 0)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getEventDefinitions(): Array<ApiEventDefinition> {
        if (eventDefinitions == null) {
            try {
                val jsonData = FileUtil.read(File(UninavApplication.context.getFilesDir(), SAVE_FILENAME))
                eventDefinitions = Gson().fromJson(jsonData, Array<ApiEventDefinition>::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // If neither a fetch nor the file has filled the cache, the !! throws
        // NullPointerException.
        return eventDefinitions!!
    }

    @JvmStatic
    fun getEventDefinitions(type: ApiEventDefinition.Type): Array<ApiEventDefinition> {
        val eventDefinitions = getEventDefinitions()
        val requestedEventDefinitions = mutableListOf<ApiEventDefinition>()

        for (eventDefinition in eventDefinitions) {
            if (eventDefinition.type == type) {
                requestedEventDefinitions.add(eventDefinition)
            }
        }

        return requestedEventDefinitions.toTypedArray()
    }

    @JvmStatic
    fun getEventDefinition(id: String): ApiEventDefinition? {
        val eventDefinitions = getEventDefinitions()

        for (eventDefinition in eventDefinitions) {
            if (eventDefinition.id == id) {
                return eventDefinition
            }
        }

        return null
    }
}
