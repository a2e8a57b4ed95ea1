/*
 * Keeps the current user and stores each user as user.json in a directory named by a SHA-1 hash of
 * clientId and userId. setCurrentUser loads or creates that file, moves older shared directories
 * into a new user's directory, sets the authentication flags by comparing the ids stored in
 * LibSettings, writes the user back and stores the new ids. readUser, writeUser, updateUser and
 * deleteUser are synchronized on this object. getCurrentUser works only after setCurrentUser has
 * run.
 */
package com.brilabex.driving.user

import android.content.Context
import android.text.TextUtils
import com.google.common.hash.Hashing
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brilabex.driving.LibSettings
import com.brilabex.driving.loggers.Logger
import com.brilabex.driving.utils.FileManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Modifier
import java.nio.charset.Charset
import java.util.Date
import kotlin.text.Charsets

object UserManager {
    private const val USER_PROPERTIES_FILE = "user.json"

    /**
     * A new Gson is built on each access; it drops transient fields, so dirPath never reaches the
     * file.
     */
    private val gson: Gson
        get() = GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create()

    /**
     * Assigned only in setCurrentUser.
     */
    private lateinit var currentUser: User

    /**
     * The hex digest has a fixed length whatever the lengths of the ids.
     */
    private fun getUserDirName(clientId: String, userId: String): String {
        return Hashing.sha1().hashString(clientId + userId, Charset.defaultCharset())
                .toString()
    }

    /**
     * Runs only for a newly created user, moving the native, reports and upstream directories from
     * the common directory into the user's directory. Any exception is logged and swallowed, so
     * the moves done before it stay in place.
     */
    private fun migrateDirsToUserDir(context: Context, user: User) {
        try {
            val commonDir = FileManager.getCommonDir(context)
            val userDir = File((user.dirPath))
            if (!userDir.exists()) {
                return // something went wrong
            }

            var oldDir = File(commonDir, "native")
            if (oldDir.exists()) {  // move native dir to user dir
                val newDir = File(userDir, "native")
                newDir.mkdirs()
                oldDir.renameTo(newDir)
            }

            oldDir = File(commonDir, "reports")
            if (oldDir.exists()) {  // move reports dir to user dir
                val newDir = File(userDir, "reports")
                newDir.mkdirs()
                oldDir.renameTo(newDir)
            }

            oldDir = File(commonDir, "upstream")
            if (oldDir.exists()) {  // move upstream dir to user dir
                val newDir = File(userDir, "upstream")
                newDir.mkdirs()
                oldDir.renameTo(newDir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debug("Failed to migrate resources")
        }
    }

    /**
     * Returns null when the file cannot be opened or parsed or has no parent. An empty file makes
     * fromJson return null, the dirPath assignment then throws, and the catch yields null.
     */
    @Synchronized
    private fun readUser(propsFile: File): User? {
        var user: User? = null
        var reader: InputStreamReader? = null
        try {
            reader = InputStreamReader(FileInputStream(propsFile), Charsets.UTF_8)
            val parsedUser = gson.fromJson(reader, User::class.java)
            val dirPath = propsFile.parentFile?.canonicalPath ?: return null
            parsedUser.dirPath = dirPath
            user = parsedUser
        } catch (e: Exception) {
            // unreadable user file
        } finally {
            reader?.close()
        }
        return user
    }

    @Synchronized
    fun deleteUser(user: User) {
        // Removes the whole user directory, including the moved directories and user.json.
        File(user.dirPath).run {
            if (this.exists()) {
                File(user.dirPath).deleteRecursively()
            }
        }
    }

    /**
     * Each subdirectory of the common directory that holds a readable user.json gives one user;
     * plain files and unreadable users are skipped, and a null listing gives an empty list.
     */
    fun getAllUsers(context: Context): List<User> {
        val users = mutableListOf<User>()
        FileManager.getCommonDir(context).listFiles()?.forEach {
            if (!it.isDirectory) {
                return@forEach
            }
            File(it, USER_PROPERTIES_FILE).run {
                if (this.exists()) {
                    val user = readUser(this) ?: return@forEach
                    users.add(user)
                }
            }
        }
        return users
    }

    fun getCurrentUser(): User {
        if (!UserManager::currentUser.isInitialized) {
            throw UninitializedPropertyAccessException("lateinit property currentUser has not been initialized")
        } else return currentUser
    }

    // return true if user is changed, false otherwise
    fun setCurrentUser(clientId: String, userId: String, signedUserId: String?, context: Context): Boolean {

        // The hashed name is given to FileManager before getUserDir is called.
        FileManager.userDirName = getUserDirName(clientId, userId)
        val userDir = FileManager.getUserDir(context)

        val userFile = File(userDir, USER_PROPERTIES_FILE)
        var user: User? = null
        if (userFile.exists()) {
            user = readUser(userFile)
            // A stored signedUserId is replaced only when a non-null one is passed.
            signedUserId?.let {user?.signedUserId = it}
        }

        // A new user gets -1 expiries, so shouldRefreshToken returns false and the refresh-expiry
        // check below is skipped. It is written first because writeUser creates the directory, and
        // without it the migration would return early.
        if (user == null) {
            user = User(userId, clientId, signedUserId, "", -1, "", -1)
            user.dirPath = userDir.canonicalPath
            writeUser(user)
            migrateDirsToUserDir(context, user)
        }

        currentUser = user

        val settings = LibSettings.get(context)
        // Compared against the ids stored by the previous call, before they are overwritten below.
        val isUserChanged = !currentUser.isUser(settings.userId, settings.clientId)

        // Holds the refresh token's expiry, not the access token's.
        val initialTokenExpirationDate = currentUser.refreshTokenExpirationDate

        // A new client resets both flags and the token. A new user or an empty token resets only
        // the request flag and the token. The same user has the request flag set only when the
        // refresh token expired; e.g. expiry = now − 1000 gives −1000 < 0.
        if (settings.clientId != clientId) {
            // Client changed
            currentUser.shouldAuthenticateAtInit = true
            currentUser.shouldAuthenticateAtRequest = true
            currentUser.token = ""
        } else if (settings.userId != userId || TextUtils.isEmpty(currentUser.token)) {
            // User changed or no token
            currentUser.shouldAuthenticateAtRequest = true
            currentUser.token = ""
        } else {
            // User not changed
            if (initialTokenExpirationDate > 0 && (initialTokenExpirationDate - Date().time < 0)) {
                // refresh token already expired
                currentUser.shouldAuthenticateAtRequest = true
            }
        }

        currentUser.lastUpdatedTimestamp = Date().time

        // Saves the flag changes and the new timestamp.
        writeUser(currentUser)

        settings.userId = userId
        settings.clientId = clientId

        return isUserChanged
    }

    /**
     * Updates the passed object and also currentUser when it has the same ids but may be a
     * different instance, so both hold the new tokens. Only the passed object is written.
     */
    @Synchronized
    fun updateUser(user: User, token: String, tokenExpiration: Long, refreshToken: String, refreshTokenExpirationDate: Long, shouldAuthenticateAtInit: Boolean?, shouldAuthenticateAtRequest: Boolean?) {
        user.update(token, tokenExpiration, refreshToken, refreshTokenExpirationDate, shouldAuthenticateAtInit, shouldAuthenticateAtRequest)
        if (UserManager::currentUser.isInitialized && currentUser.isUser(user.userId, user.clientId)) {
            currentUser.update(token, tokenExpiration, refreshToken, refreshTokenExpirationDate, shouldAuthenticateAtInit, shouldAuthenticateAtRequest)
        }
        writeUser(user)
    }

    /**
     * Creates the directory and file if missing, then replaces the file's whole content with the
     * user's JSON; use closes the writer even when serializing fails.
     */
    @Synchronized
    fun writeUser(user: User) {
        File(user.dirPath).run {
            if (!this.exists()) {
                this.mkdirs()
            }
        }

        val userFile = File(user.dirPath, USER_PROPERTIES_FILE)
        if (!userFile.exists()) {
            userFile.createNewFile()
        }
        File(user.dirPath).mkdirs()

        OutputStreamWriter(FileOutputStream(userFile), Charsets.UTF_8).use {
            gson.toJson(user, it)
        }
    }
}
