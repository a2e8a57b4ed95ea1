/*
 * UploadDataWorker is the base for WorkManager coroutine jobs that upload data. doWork finds an
 * Auth, awaits its headers and stores them in authHeaders, then passes the current user to the
 * subclass's doWork(user). The Auth comes from the running Driving instance, or from a newly
 * created internal one if settings allow it. A missing Auth fails the work without retry. A header
 * error asks WorkManager to retry.
 */
package com.brilabex.driving.core.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.brilabex.driving.Configuration
import com.brilabex.driving.Driving
import com.brilabex.driving.LibSettings
import com.brilabex.driving.ObservableConfiguration
import com.brilabex.driving.core.auth.AuthBuildHeadersException
import com.brilabex.driving.core.auth.BrilabexAuth
import com.brilabex.driving.core.auth.awaitHeaders
import com.brilabex.driving.core.user.User
import com.brilabex.driving.core.user.UserManager
import com.brilabex.lib.auth.Auth

internal abstract class UploadDataWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Used only to name the data in the warning logged when no Auth is available.
     */
    abstract val dataDescription: String
    /**
     * Set before doWork(user) runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authHeaders: Map<String, String>
        private set
    /**
     * Fixed at construction, from the current observable value or else rebuilt from preferences.
     */
    val configuration: Configuration =
        ObservableConfiguration.value ?: Configuration.createFromPrefs(context)

    override suspend fun doWork(): ListenableWorker.Result {
        // In test mode, check throws IllegalStateException, which ends the work as failed.
        check(!Driving.isTestModeEnabled)

        val libSettings = LibSettings.get(context)
        var auth: Auth? = Driving.getNullableInstance()?.brilabexAuth
        if (auth == null && libSettings.useInternalBrilabexAuth) {
            auth = BrilabexAuth.create(context, libSettings)
        }

        if (auth == null) {
            Logger.logW("Injected Auth is not available, $dataDescription will be sent later.")
            // failure() is final for this run, unlike the retry() returned for a header error
            // below.
            return ListenableWorker.Result.failure()
        }

        authHeaders = try {
            auth.awaitHeaders()
        } catch (e: AuthBuildHeadersException) {
            Logger.logE("Auth.buildHeaders failed with code: ${e.errorCode}; message: ${e.message}")
            return ListenableWorker.Result.retry()
        }

        val user = UserManager.getCurrentUser()
        return doWork(user)
    }

    abstract suspend fun doWork(user: User): ListenableWorker.Result
}
