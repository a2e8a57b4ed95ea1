/*
 * Keeps container definitions from the remote API in memory and in a JSON file under the app's
 * files directory, so reads still work when offline. getRemoteContainerDefinitions returns an
 * unstarted thread; once the caller starts it, a non-null response replaces the memory cache and
 * rewrites the file. getContainerDefinitions falls back to that file when memory is empty, and
 * getContainerDefinition scans the result by label.
 */
package com.velmenia.dev.appmobile.utils

import com.google.gson.Gson
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.models.ApiContainerDefinition
import java.io.File
import java.io.IOException

object ContainerDefinitionUtil {
    private const val SAVE_FILENAME = "container-definitions.json"

    private var containerDefinitions: Array<ApiContainerDefinition>? = null

    @JvmStatic
    fun getRemoteContainerDefinitions(): Thread {
        return Thread {
            val response = RetrofitClient.unicoApi.getContainerDefinitions()

            try {
                handleContainerDefinitionsResponse(response.execute().body())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun handleContainerDefinitionsResponse(containerDefinitions: Array<ApiContainerDefinition>?) {
        // A null body leaves the previous cache and file untouched.
        if (containerDefinitions == null) return

        this.containerDefinitions = containerDefinitions

        try {
            val saveFile = File(UninavApplication.context.getFilesDir(), SAVE_FILENAME)
            val jsonData = Gson().toJson(containerDefinitions)

            FileUtil.write(saveFile, jsonData, 0)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getContainerDefinitions(): Array<ApiContainerDefinition> {
        if (containerDefinitions == null) {
            try {
                val jsonData = FileUtil.read(File(UninavApplication.context.getFilesDir(), SAVE_FILENAME))
                containerDefinitions = Gson().fromJson(jsonData, Array<ApiContainerDefinition>::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // If neither a fetch nor the file has filled the cache, the !! throws
        // NullPointerException.
        return containerDefinitions!!
    }

    @JvmStatic
    fun getContainerDefinition(containerDefinitionLabel: String?): ApiContainerDefinition? {
        val containerDefinitions = getContainerDefinitions()

        for (containerDefinition in containerDefinitions) {
            // Returns the first exact label match; a null label matches only a definition whose
            // label is null.
            if (containerDefinition.label == containerDefinitionLabel) {
                return containerDefinition
            }
        }

        return null
    }
}
