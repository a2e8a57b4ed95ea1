/*
 * Picks a BrilabexLib directory when constructed and, on updateResources, makes sure it exists. It
 * then checks a version file in the ini-files subdirectory against a fixed marker string. When the
 * marker differs or an update is forced, it unzips the bundled resmin/resmin.zip asset into that
 * directory, doing the asset listing and unzipping on the IO dispatcher. After a successful unzip
 * it writes the marker and saves the directory path in BrilabexPreferences, which the
 * constructor's fallback reads on later runs. Outcomes reach the OnResultListener through the
 * main-looper handler, either as onSuccess or as onError with one of the ERROR_ codes.
 */
package com.brilabex.aura

import android.content.Context
import android.os.Handler
import android.util.Log

import com.brilabex.aura.downloader.Downloader
import com.brilabex.aura.utils.FileUtils
import com.brilabex.aura.utils.Utils

import java.io.File
import java.io.FileWriter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper class to extract resources from library.
 */
class ResourceManager(private val context: Context, parentDir: File? = null) {

    /**
     * Both callbacks are always invoked on the main thread, because results are posted through the
     * main-looper handler.
     */
    interface OnResultListener {
        fun onSuccess()
        fun onError(errorCode: Int, errorMessage: String)
    }

    companion object {
        private const val TAG = "ResourceManager"
        /**
         * Returned internally by ensureBrilabexDirExists and extractResources; the error codes are
         * passed to onError.
         */
        const val RESULT_OK = 0
        const val ERROR_CREATE_DIR = 1
        const val ERROR_RESOURCES_NOT_INCLUDED = 2
        const val ERROR_UNZIPPING_RESOURCES = 3
        const val ERROR_MISSING_PERMISSION = 4
        private const val VERSION_FILE = "version.txt"
    }

    private val brilabexLibDir: File
    private val handler: Handler = Handler(context.mainLooper)

    /**
     * Throws IllegalArgumentException, which fails construction, when the chosen parent cannot be
     * created or exists as a plain file.
     */
    init {
        // Fallback order is the explicit parentDir, then the parent of a previously saved BrilabexLib
        // dir, then the app data dir, then the external sandbox dir.
        val dataDir = parentDir
                ?: BrilabexPreferences.getBrilabexDirFile(context)?.parentFile // Parent dir already configured.
                ?: FileUtils.getDataDir(context)
                ?: Utils.getExternalSandboxDir(context)

        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                throw IllegalArgumentException("Failed to create directory: ${dataDir.canonicalPath}")
            }
        } else if (!dataDir.isDirectory) {
            throw IllegalArgumentException("Parent dir must be a directory: ${dataDir.canonicalPath}")
        }

        // Only the path is fixed here; the directory itself is created later by
        // ensureBrilabexDirExists.
        brilabexLibDir = File(dataDir, Utils.getBrilabexDirName())
        Log.d(TAG, "BrilabexLib dir is set to ${brilabexLibDir.canonicalPath}")

    }

    /**
     * Overwrites the file rather than appending, so it holds only the marker. FileWriter throws if
     * the ini-files directory is absent, so this is called only after a successful unzip.
     */
    private fun createVersionFile() {
        val iniFilesDir = File(brilabexLibDir, Utils.getIniFilesDir())
        val versionFile = File(iniFilesDir, VERSION_FILE)

        FileWriter(versionFile, false).use {
            it.write("25004001")
        }

        Log.d(TAG, "version file (${versionFile.canonicalPath}) created")
    }

    /**
     * Ensures that BrilabexLib directory is created.
     *
     * @return See [RESULT_OK], [ERROR_CREATE_DIR] and [ERROR_MISSING_PERMISSION].
     */
    @Suppress("TooGenericExceptionCaught")
    private fun ensureBrilabexDirExists(): Int {
        if (brilabexLibDir.exists()) {
            return RESULT_OK
        }

        // The return value of mkdirs is ignored; existence is rechecked instead, so a directory
        // that appears for any reason still counts as RESULT_OK.
        try {
            brilabexLibDir.mkdirs()
            return if (brilabexLibDir.exists()) RESULT_OK else ERROR_CREATE_DIR
        } catch (e: SecurityException) {
            e.printStackTrace()
            return ERROR_MISSING_PERMISSION
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return ERROR_CREATE_DIR
    }

    private suspend fun extractResources(): Int {
        val assetManager = context.assets
        val filesInResmin = withContext(Dispatchers.IO) {
            assetManager.list("resmin")
        }

        // A null listing and a listing without the zip are treated the same way.
        if (filesInResmin == null || !filesInResmin.contains("resmin.zip")) {
            Log.e(TAG, "Failed to extract resources: Resources are not included in library. " +
                    "Are you sure you are using 'embedded-with-res' Maven artifact?")
            return ERROR_RESOURCES_NOT_INCLUDED
        }

        val successUnzip = withContext(Dispatchers.IO) {
            Downloader.unzipResources(arrayListOf("resmin/resmin.zip"), assetManager, brilabexLibDir.path)
        }
        if (!successUnzip) {
            Log.e(TAG, "Failed to extract resources: Error occurred while unzipping resources.")
            return ERROR_UNZIPPING_RESOURCES
        }

        // The marker and the saved path are written only after a successful unzip, so a failed
        // extraction records neither of them.
        createVersionFile()
        BrilabexPreferences.setBrilabexDirPath(context, brilabexLibDir.canonicalPath)
        return RESULT_OK
    }

    private fun postOnErrorResult(listener: OnResultListener, errorCode: Int) {
        // Any code not listed here, such as RESULT_OK, falls back to the generic message.
        val message = when (errorCode) {
            ERROR_CREATE_DIR -> "Failed to create directory: ${brilabexLibDir.canonicalPath}"
            ERROR_RESOURCES_NOT_INCLUDED -> "Resources are not included in library."
            ERROR_UNZIPPING_RESOURCES -> "Error occurred while unzipping resources."
            ERROR_MISSING_PERMISSION -> "Permission 'android.permission.WRITE_EXTERNAL_STORAGE' is not granted."
            else -> "Unknown error occurred while extracting resources."
        }

        handler.post {
            listener.onError(errorCode, message)
        }
    }

    private fun postOnSuccessResult(listener: OnResultListener) {
        handler.post {
            listener.onSuccess()
        }
    }

    fun getBrilabexLibDir() = brilabexLibDir

    /**
     * Returns true when the ini-files directory or the version file is missing, or when the first
     * line, trimmed, is not the marker. An empty file gives a null first line, which also returns
     * true.
     */
    fun shouldUpdateResources(): Boolean {
        val iniFilesDir = File(brilabexLibDir, Utils.getIniFilesDir())
        if (!iniFilesDir.exists()) return true

        val versionFile = File(iniFilesDir, VERSION_FILE)
        if (!versionFile.exists()) return true

        val version = versionFile.useLines {
            it.firstOrNull()
        }

        return version?.trim() != "25004001"
    }

    @JvmOverloads
    fun updateResources(resultListener: OnResultListener, forceUpdate: Boolean = false) {
        // Every non-OK result, including ERROR_MISSING_PERMISSION, is reported to the listener as
        // ERROR_CREATE_DIR.
        val dirResult = ensureBrilabexDirExists()
        if (dirResult != RESULT_OK) {
            postOnErrorResult(resultListener, ERROR_CREATE_DIR)
            return
        }

        if (forceUpdate || shouldUpdateResources()) {
            // Each call launches in a fresh MainScope; extraction suspends onto the IO dispatcher,
            // so the main thread is not held during the unzip.
            MainScope().launch(Dispatchers.Main) {
                val result = extractResources()
                if (result == RESULT_OK) {
                    postOnSuccessResult(resultListener)
                } else {
                    postOnErrorResult(resultListener, result)
                }
            }
        } else {
            // Even when no update is needed, success is posted rather than called directly, so the
            // listener always runs after updateResources returns.
            postOnSuccessResult(resultListener)
        }
    }
}
