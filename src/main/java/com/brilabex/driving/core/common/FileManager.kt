/*
 * Resolves and caches the root Driving directory, preferring writable external app storage over
 * internal storage, and places a per-user subdirectory under it. The root is chosen once, on first
 * access to commonDir, and reused afterwards; the user directory follows whatever name userDirName
 * holds when it is read.
 */
package com.brilabex.driving.core.common

import android.content.Context
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal object FileManager {

    const val NATIVE_DIR = "native"

    private const val DRIVING_DIR = "Driving"

    /**
     * Set once by commonDir and never cleared; unlike userDirName, it is not guarded by the lock.
     */
    private var filesDir: File? = null

    private val lock = ReentrantLock()


    val Context.commonDir: File
        get() {
            if (FileManager.filesDir == null) {
                // Index 0 always exists because the internal directory is always appended as the
                // last candidate.
                FileManager.filesDir = getPossibleDrivingDirs(this)[0].apply {
                    mkdirs()
                }
            }
            return FileManager.filesDir as File
        }


    /**
     * Recomputed on each access and not created here, so a later change to userDirName redirects
     * later calls.
     */
    val Context.userDir: File
        get() = File(commonDir, userDirName)


    /**
     * All operations must be synchronized!
     */
    var userDirName: String = "default"
        get() = lock.withLock { field }
        set(value) = lock.withLock { field = value }


    /**
     * Candidate directories for the _Driving_ folder: the external files dir first,
     * if it is writable, then the internal files dir.
     */
    private fun getPossibleDrivingDirs(context: Context): MutableList<File> {
        val possibleFileDirs = ArrayList<File>()

        // A SecurityException skips the external candidate and leaves only the internal one.
        try {
            val possibleExternal = context.getExternalFilesDir(null)
            if (possibleExternal?.canWrite() == true) {
                possibleFileDirs.add(File(possibleExternal, DRIVING_DIR))
            }
        } catch (secException: SecurityException) {
            secException.printStackTrace()
        }
        possibleFileDirs.add(File(context.filesDir, DRIVING_DIR))

        return possibleFileDirs
    }
}
