/*
 * A WorkManager worker that uploads each user's pending files, which subclasses choose and send.
 * For each user that has files, doWork may first refresh the token, then authenticate if the user
 * requires it, then send. On Unauthorized it refreshes the token or falls back to full
 * authentication, and then makes one final send. The asynchronous Authenticator calls are turned
 * into blocking ones with wait/notify and a 50-second timeout. shouldDeleteData, set during
 * authentication, decides whether finishWorkForUnauthorized deletes the files or asks for a retry.
 */
package com.brilabex.driving

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brilabex.driving.auth.Authentication
import com.brilabex.driving.loggers.Logger
import com.brilabex.driving.user.User
import com.brilabex.driving.user.UserManager
import java.io.File

abstract class UploadFilesWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    enum class SendFilesResult{Success, Unauthorized, OtherError}
    internal val libSettings = LibSettings.get(context)
    /**
     * Uses the in-memory configuration when it is present, and otherwise reads it from
     * preferences.
     */
    internal val configuration = ObservableConfiguration.value ?: Configuration.createFromPrefs(context)
    private var shouldDeleteData = false

    internal abstract fun getFilesToSend(user: User): List<File>

    /**
     * isFinalAttempt is false on the first send and true only on the single resend after an
     * Unauthorized result.
     */
    internal abstract fun sendFiles(data: List<File>, user: User, isFinalAttempt: Boolean): SendFilesResult

    // Blocks until the callback fires or the timeout elapses
    private fun refreshTokenSync(user: User): Boolean {
        val syncObject = Object()
        var success = false
        // The lock is held until wait releases it, so a callback running on another thread cannot
        // notify before the wait has started.
        synchronized(syncObject) {
            // A fresh Authenticator is created for each call, so its in-flight guard does not span
            // separate sync calls.
            val authenticator = Authenticator(user, libSettings, configuration)
            authenticator.refreshToken { isSuccessful, _, _ ->
                success = isSuccessful
                synchronized(syncObject) { syncObject.notifyAll() }
            }
            syncObject.wait(WAIT_TIMEOUT)
        }
        // Stays false if the timeout elapses before the callback fires.
        return success
    }

    // Blocks until the callback fires or the timeout elapses
    private fun authenticateSync(user: User): Boolean {
        shouldDeleteData = false
        val syncObject = Object()
        var success = false
        synchronized(syncObject) {
            val authenticator = Authenticator(user, libSettings, configuration)
            authenticator.authenticate { isSuccessful, errorCode, phase ->
                success = isSuccessful
                if (!success && errorCode == 400 && phase == Authentication.Phase.AuthExternalUser) {
                    // A 400 in the AuthExternalUser phase makes finishWorkForUnauthorized delete
                    // this worker's pending files. The flag is reset at each authentication.
                    shouldDeleteData = true
                }
                synchronized(syncObject) { syncObject.notifyAll() }
            }
            syncObject.wait(WAIT_TIMEOUT)
        }
        return success
    }

    override fun doWork(): Result {
        // Starts as success and is only overwritten by retry or by the unauthorized outcome. The
        // value returned is the last one assigned across all users.
        var result = Result.success()
        val users = UserManager.getAllUsers(context)
        for (user in users) {
            val dataToSend = getFilesToSend(user)
            if (dataToSend.isNotEmpty()) {
                // This proactive refresh ignores its result, and a failure here is handled later
                // by the Unauthorized path.
                if (user.shouldRefreshToken()) {
                    refreshTokenSync(user)
                }
                // Sends directly when the user does not need authentication per request, and
                // otherwise only after authentication succeeds.
                if (!user.shouldAuthenticateAtRequest || authenticateSync(user)) {
                    when (sendFiles(dataToSend, user, false)) {
                        SendFilesResult.OtherError -> {
                            result = Result.retry()
                        }
                        SendFilesResult.Success -> {
                        }
                        SendFilesResult.Unauthorized -> {
                            // Tries the cheaper refresh first and falls back to full
                            // authentication, so at most one resend happens per user.
                            if (refreshTokenSync(user)) {
                                if (sendFiles(dataToSend, user, true) != SendFilesResult.Success) {
                                    result = Result.retry()
                                }
                            } else if (authenticateSync(user)) {
                                if (sendFiles(dataToSend, user, true) != SendFilesResult.Success) {
                                    result = Result.retry()
                                }
                            } else {
                                result = finishWorkForUnauthorized(dataToSend, user)
                            }
                        }
                    }
                } else {
                    result = finishWorkForUnauthorized(dataToSend, user)
                }
            }
        }
        return result
    }

    /**
     * Subclasses may override this. Delete results are not checked, and a file that fails to
     * delete is still reported as success.
     */
    protected open fun finishWorkForUnauthorized(userData: List<File>, user: User): Result {
        return if (shouldDeleteData) {
            Logger.logE("Deleting ${userData.size} files in ${javaClass.name} for clientId:${user.clientId} userId:${user.userId} due to response 400 from DRB server")
            userData.forEach {
                it.delete()
            }
            Result.success()
        } else {
            Result.retry()
        }
    }

    companion object {
        /**
         * 50,000 ms is the longest each sync refresh or authentication call blocks the worker
         * thread.
         */
        private const val WAIT_TIMEOUT = 50_000L
    }
}
