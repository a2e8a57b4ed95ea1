/*
 * Keeps the current user in memory and persists each user as JSON in a per-user directory named by
 * a SHA-1 hash of clientId plus userId. setCurrentUser is the entry point. It creates the
 * Encryption helper on first use, points FileManager at the user directory and loads or creates
 * the user. It then adjusts authentication flags by comparing against the ids last stored in
 * LibSettings, writes the user back and records the new ids. getCurrentUser throws until a user
 * has been set, so loginIfNeeded or setCurrentUser must run first. File access goes through the
 * synchronized readUser, writeUser and deleteUser.
 */
package com.brilabex.driving.core.user

import android.content.Context
import android.text.TextUtils
import com.google.common.hash.Hashing
import com.google.gson.GsonBuilder
import com.brilabex.driving.LibSettings
import com.brilabex.driving.UserType
import com.brilabex.driving.core.common.FileManager
import com.brilabex.driving.core.common.Logger
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Reader
import java.lang.reflect.Modifier
import java.nio.charset.Charset
import java.util.Date

internal object UserManager {

    const val USER_FILE_VERSION = 1

    /**
     * Transient fields such as dirPath are left out of the JSON, so the directory path is never
     * stored in the file.
     */
    private val gson by lazy {
        GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .create()
    }

    private const val USER_PROPERTIES_FILE = "user.json"
    private const val USER_PROPERTIES_FILE_ENCRYPTED = "$USER_PROPERTIES_FILE.enc"

    private var currentUser: User? = null

    private var encryption: Encryption? = null

    private fun getUserDirName(clientId: String, userId: String): String {
        return Hashing.sha1().hashString(clientId + userId, Charset.defaultCharset()).toString()
    }

    /**
     * Moves the shared native and reports directories into the user's directory, but only when
     * that directory exists. It is called only when setCurrentUser creates a new record. Failures
     * are logged and ignored.
     */
    private fun migrateDirsToUserDir(context: Context, user: User) {
        try {
            val commonDir = with(FileManager) { context.commonDir }
            val userDir = File(user.dirPath)
            if (!userDir.exists()) {
                return
            }

            var srcDir = File(commonDir, "native")
            if (srcDir.exists()) {
                val dir = File(userDir, "native")
                dir.mkdirs()
                srcDir.renameTo(dir)
            }

            srcDir = File(commonDir, "reports")
            if (srcDir.exists()) {
                val dir = File(userDir, "reports")
                dir.mkdirs()
                srcDir.renameTo(dir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debug("Failed to migrate resources")
        }
    }

    @Synchronized
    private fun readUser(userDir: File): User? {
        var file: File = File(userDir, USER_PROPERTIES_FILE)
        var json: Reader? = null
        var deleteAfter = false
        // A plaintext user.json takes precedence. Once it has been parsed, it is deleted and
        // rewritten through writeUser, which stores it as the encrypted file.
        if (file.exists()) {
            json = InputStreamReader(file.inputStream(), Charsets.UTF_8)
            deleteAfter = true
        } else {
            file = File(userDir, USER_PROPERTIES_FILE_ENCRYPTED)
            if (file.exists()) {
                json = encryption?.reader(file)
                // An encrypted file that cannot be opened is deleted, so setCurrentUser falls back
                // to creating a fresh user.
                if (json == null) {
                    file.delete()
                }
            }
        }
        var userInstance: User? = null
        try {
            json?.use { reader ->
                val user = gson.fromJson(reader, User::class.java) ?: return@use
                // A missing or different version discards the stored data, and setCurrentUser then
                // builds a new user.
                if (user.userFileVersion == null || user.userFileVersion != USER_FILE_VERSION) {
                    return@use
                }

                // dirPath is not serialized, so it is restored from the directory that holds the
                // file.
                user.dirPath = file.parentFile?.canonicalPath ?: return null
                userInstance = user
            }

            if (deleteAfter) {
                file.delete()
                userInstance?.let {
                    writeUser(it)
                }
            }
        } catch (e: Exception) {
            Logger.logE("Error while reading user: ${e.message}")
        }
        return userInstance
    }

    @Synchronized
    fun deleteUser(user: User) {
        val directory = File(user.dirPath)
        if (directory.exists()) {
            directory.deleteRecursively()
        }
    }

    fun getCurrentUser(): User {
        return currentUser ?: throw UninitializedPropertyAccessException("currentUser")
    }

    fun isCurrentUserSet(): Boolean {
        return currentUser != null
    }

    /**
     * Restores the user recorded in LibSettings when none is in memory. Returns false only if that
     * lookup or setCurrentUser throws.
     */
    fun loginIfNeeded(context: Context): Boolean {
        if (!isCurrentUserSet()) {
            try {
                val settings = LibSettings.get(context)
                setCurrentUser(context, settings.clientId, settings.userId, settings.userType)
            } catch (exception: Exception) {
                Logger.logE("Failed to login user: ${exception.message}")
                return false
            }
        }
        return true
    }

    fun setCurrentUser(
        context: Context,
        clientId: String,
        userId: String,
        userType: UserType
    ): Boolean {
        if (encryption == null) {
            encryption = Encryption(context)
        }

        FileManager.userDirName = getUserDirName(clientId, userId)
        val dir = with(FileManager) { context.userDir }

        var userInstance: User? = null
        if (dir.exists()) {
            userInstance = readUser(dir)
            // A stored user keeps its tokens and flags but takes the userType passed in.
            userInstance?.apply {
                this.userType = userType
            }
        }
        if (userInstance == null) {
            userInstance = User(
                userId = userId,
                clientId = clientId,
                userType = userType,
                token = "",
                tokenExpirationDate = -1,
                refreshToken = "",
                refreshTokenExpirationDate = -1
            ).apply {
                this.dirPath = dir.canonicalPath
            }
            // The new record is written before migration because migrateDirsToUserDir returns
            // early unless the user directory exists, and writeUser creates it.
            writeUser(userInstance)
            migrateDirsToUserDir(context, userInstance)
        }
        currentUser = userInstance

        val settings = LibSettings.get(context)
        // This is computed before the settings are overwritten below, so true means the ids differ
        // from the previous login.
        val userChanged = !getCurrentUser().isUser(settings.userId, settings.clientId)
        val refreshExpirationDate = getCurrentUser().refreshTokenExpirationDate

        // Only the first matching branch applies. A new client clears the token and forces both
        // authentications. A new user or an empty token clears the token and forces authentication
        // at request. An expired refresh token alone forces authentication at request. For
        // example, a refresh expiration one minute in the past gives a negative difference and
        // takes the last branch.
        when {
            settings.clientId != clientId -> {
                getCurrentUser().shouldAuthenticateAtInit = true
                getCurrentUser().shouldAuthenticateAtRequest = true
                getCurrentUser().token = ""
            }
            settings.userId != userId || TextUtils.isEmpty(getCurrentUser().token) -> {
                getCurrentUser().shouldAuthenticateAtRequest = true
                getCurrentUser().token = ""
            }
            refreshExpirationDate > 0 && refreshExpirationDate - Date().time < 0 -> {
                getCurrentUser().shouldAuthenticateAtRequest = true
            }
        }

        getCurrentUser().lastUpdatedTimestamp = Date().time
        writeUser(getCurrentUser())

        // Settings are updated last so the comparisons above see the previous ids.
        settings.userId = userId
        settings.clientId = clientId
        settings.userType = userType

        return userChanged
    }

    fun updateCurrentUserActivityTimestamp() {
        val user = getCurrentUser()
        user.lastUpdatedTimestamp = Date().time
        writeUser(user)
    }

    @Synchronized
    fun writeUser(user: User) {
        val directory = File(user.dirPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        try {
            val file = File(user.dirPath, USER_PROPERTIES_FILE_ENCRYPTED)
            if (!file.exists()) {
                file.createNewFile()
            }
            File(user.dirPath).mkdirs()

            encryption?.writer(file)?.use {
                gson.toJson(user, it)
            }

            return
        } catch (e: Exception) {
            Logger.logE("Error while encrypted writing user: ${e.message}")
        }
        val file = File(user.dirPath, USER_PROPERTIES_FILE)
        if (!file.exists()) {
            file.createNewFile()
        }
        File(user.dirPath).mkdirs()
        OutputStreamWriter(file.outputStream(), Charsets.UTF_8).use {
            gson.toJson(
                user,
                it
            )
        }
    }
}
