/*
 * Resolves the app's storage root and caches it after the first call. The root is a Driving folder
 * under external app files when that is writable, or under internal files otherwise. Per-user
 * subfolders are built from a name that is read and written under a lock.
 */
package com.brilabex.driving.utils

import android.content.Context

import java.io.File
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

object FileManager {

    const val NATIVE_DIR = "native"
    private const val DRIVING_DIR = "Driving"

    private var filesDir: File? = null
    private val lock = ReentrantLock()
    var userDirName = "default"
        get() {
            lock.withLock {
                return field
            }
        }
        set(dirName) {
            lock.withLock {
                field = dirName
            }
        }

    private fun getPossibleDrivingDirs(context: Context): List<File> {
        val possibleDirs = mutableListOf<File>()

        context.getExternalFilesDir(null)?.also {
            if (it.canWrite()) {
                possibleDirs.add(File(it, DRIVING_DIR))
            }
        }

        possibleDirs.add(File(context.filesDir, DRIVING_DIR))

        return possibleDirs
    }

    /**
     * The first resolved directory is kept for the life of the process; first() cannot fail
     * because the internal path is always in the list.
     */
    fun getCommonDir(context: Context): File {
        if (filesDir == null) {
            filesDir = getPossibleDrivingDirs(context).first().also {
                it.mkdirs()
            }
        }
        return filesDir!!
    }

    /**
     * Builds the path only and does not create the user folder.
     */
    fun getUserDir(context: Context): File = File(getCommonDir(context), userDirName)
}
