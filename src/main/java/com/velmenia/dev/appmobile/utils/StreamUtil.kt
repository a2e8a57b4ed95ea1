package com.velmenia.dev.appmobile.utils

import android.content.Context

import com.google.gson.Gson
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.models.ApiStream

import java.io.File
import java.io.IOException

import kotlin.jvm.JvmStatic

object StreamUtil {

    private const val SAVE_FILENAME = "streams.json"
    private var streams: Array<ApiStream>? = null

    // On utilise du JvmStatic parce que cette fonction doit être accessible depuis Java
    @JvmStatic
    fun getRemoteStreams(): Thread {
        // The thread is returned unstarted. The caller must call start(), and must join it before
        // reading getStreams() if it needs the fresh list.
        val thread = Thread {
            val call = RetrofitClient.unicoApi.getStreams()
            try {

                //Get response from Unico Web
                val response = call.execute()
                // Retrofit gives a null body for an unsuccessful response. In that case the
                // previously known streams are kept.
                val unicoStreams = response.body() ?: return@Thread

                // Handles the response. We save streams to JSON for further use.
                handleStreamsResponse(unicoStreams)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return thread
    }

    private fun handleStreamsResponse(
        unicoStreams: Array<ApiStream>?
    ) {
        // The cache is replaced before the file write, so a failed write still leaves the new
        // value in memory.
        streams = unicoStreams

        // Saves streams to JSON file
        try {
            val streamsFile = File(UninavApplication.context.getFilesDir(), SAVE_FILENAME)
            val gson = Gson()
            // Gson serialises a null array as the JSON text null, which reads back as null in
            // getStreams().
            val jsonStreams = gson.toJson(unicoStreams)
            FileUtil.write(streamsFile, jsonStreams, Context.MODE_PRIVATE)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getStreams(): Array<ApiStream>? {
        // If streams exists, returns it.
        if (streams == null) {

            // Otherwise, loads streams from the saved file.
            try {
                val jsonApiUnicoStreams = FileUtil.read(
                    File(
                        UninavApplication.context.getFilesDir(),
                        SAVE_FILENAME
                    )
                )
                streams =
                    Gson().fromJson<Array<ApiStream>>(
                        jsonApiUnicoStreams,
                        Array<ApiStream>::class.java
                    )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return streams
    }


    // On utilise du JvmStatic parce que cette fonction doit être accessible depuis Java
    @JvmStatic
    fun getStream(streamId: String?): ApiStream? {
        // The first match in array order wins on duplicate ids. A null streamId matches only a
        // stream whose id is null.
        val unicoStreams = getStreams() ?: return null
        for (unicoStream in unicoStreams) {
            if (unicoStream.id == streamId) {
                return unicoStream
            }
        }
        return null
    }

    @JvmStatic
    fun getStreamByLabel(streamLabel: String?): ApiStream? {
        // The first match in array order wins on duplicate labels. A null streamLabel matches only
        // a stream whose label is null.
        val unicoStreams = getStreams() ?: return null
        for (unicoStream in unicoStreams) {
            if (unicoStream.label == streamLabel) {
                return unicoStream
            }
        }
        return null
    }
}
