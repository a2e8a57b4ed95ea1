/*
 * Checks a remote change log for a newer app version, offers it in a dialog, downloads the APK
 * into the app's external files directory and hands it to the system installer. checkForUpdate
 * fetches and stores the change log, and processChangeLog sets isUpdateRequired; showUpdateDialog
 * must come after it to show the changes. The dialog callback either starts the download or
 * declines. Declining a required update exits the app, while declining an optional one calls the
 * cancel listener. The download is written on a background thread, then startUpdate launches the
 * installer, and onActivityResult exits on success. handleUpdateError is the shared failure path:
 * it shows a toast, dismisses the dialog and cancels.
 */
package com.velmenia.dev.appmobile.managers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.BaseActivity
import com.velmenia.dev.appmobile.callbacks.requestCallbacks.CountAutoRetryCallback
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.dialogs.UpdateDialog
import com.velmenia.dev.appmobile.utils.FileUtil
import java.io.File
import kotlin.system.exitProcess
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageUpdateManager(activity: BaseActivity) {
    /**
     * Set when the user declines or an error path runs with a listener; checked after the download
     * to skip the install.
     */
    var isUpdateCanceled: Boolean = false
    private var changeLog: ChangeLog? = null
    /**
     * The same path is used for writing the download and for building the install URI.
     */
    val packagePathname: String = activity.getExternalFilesDir(null).toString() + File.separator + "unico-navigation.apk"
    /**
     * isUpdateRequired and cancelUpdateListener are declared below this property, but the lambda
     * only reads them when the user answers, after construction has finished.
     */
    val updateDialog: UpdateDialog? =
        UpdateDialog(
            activity.window.decorView,
            activity,
            { installApp ->
                if (installApp) {
                    downloadPackage(activity)
                } else {
                    //Check si la update était marqué comme required dans le change log
                    if (this.isUpdateRequired) {
                        Toast.makeText(
                            activity,
                            R.string.update_is_required_please_install_it,
                            Toast.LENGTH_LONG
                        )
                            .show()
                        Thread(Runnable {
                            //Laisser le temps au Toast de s'afficher
                            try {
                                Thread.sleep(3000)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                            // exitProcess ends the whole process, not only this activity.
                            activity.finish()
                            exitProcess(0)
                        }).start()
                    } else {
                        // Does nothing if showUpdateDialog was never called, but the update is
                        // still marked as canceled.
                        cancelUpdateListener?.invoke()
                        this.isUpdateCanceled = true
                    }
                }
            })
    private var isUpdateRequired = false
    private var cancelUpdateListener: (() -> Unit)? = null

    data class ChangeLog(
        val latestVersionName: String,
        val latestVersionCode: Long,
        val releaseUrl: String,
        val changes: Array<String>
    )

    /**
     * On success stores the change log and reports whether an update applies; on error shows a
     * toast and reports false.
     */
    fun checkForUpdate(updateResultListener: (updateAvailable: Boolean) -> Unit, activity: Activity) {
        RetrofitClient
            .unicoApi
            .getChangeLog()
            .enqueue(
                CountAutoRetryCallback<ChangeLog>(
                    0,
                    {
                        changeLog = it
                        updateResultListener(processChangeLog(changeLog, activity))
                    },
                    {
                        handleUpdateError("Erreur de connection.", activity)
                        updateResultListener(false)
                    }
                )
            )
    }

    private fun processChangeLog(changeLog: ChangeLog?, activity: Activity): Boolean {
        if (changeLog!!.latestVersionCode > 102L) {
            val latestVersionTab = changeLog.latestVersionName.split(".")
            val currentVersionTab = "6.2.0.0".split(".")
            try {
                if (latestVersionTab[0].toInt() > currentVersionTab[0].toInt()) {
                    this.isUpdateRequired = true
                    return true
                } else if (latestVersionTab[1].toInt() > currentVersionTab[1].toInt()
                    || latestVersionTab[2].toInt() > currentVersionTab[2].toInt()
                ) {
                    this.isUpdateRequired = false
                    return true
                }
            } catch (ex: IndexOutOfBoundsException) {
                handleUpdateError("Le Change Log est invalide.", activity)
            } catch (ex: NumberFormatException) {
                handleUpdateError("Le Change Log est invalide.", activity)
            }
        }
        return false
    }

    /**
     * The listener is stored before showing, so the dialog callback and handleUpdateError can
     * reach it.
     */
    fun showUpdateDialog(cancelUpdateListener: () -> Unit) {
        this.cancelUpdateListener = cancelUpdateListener
        updateDialog?.show(
            this.isUpdateRequired,
            this.changeLog?.changes
        )
    }

    private fun downloadPackage(activity: Activity) {
        // Throws before any network call if the change log or its URL is missing.
        val call = changeLog?.releaseUrl?.let { RetrofitClient.unicoApi.getFile(it) } ?: throw RuntimeException(
            "Can't download update package because of an Error in ChangeLog."
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    // Disk writing runs on its own thread instead of the callback thread.
                    Thread(Runnable {
                        val isWritten = FileUtil.writeResponseBodyToDisk(
                            response.body()!!, packagePathname
                        ) { progress ->
                            updateDialog?.onDownloadProgressChange(
                                (100 * progress
                                    / response.body()!!.contentLength()).toInt()
                            )
                        }
                        // If the user canceled during the download, the installer is not started.
                        if (!this@PackageUpdateManager.isUpdateCanceled) {
                            if (isWritten) {
                                startUpdate(activity)
                            } else {
                                handleUpdateError(
                                    "Problème lors de l'écriture du package.",
                                    activity
                                )
                            }
                        }
                    }).start()
                } else {
                    handleUpdateError(
                        "Problème package vide.",
                        activity
                    )
                    Log.e(TAG, "Server contact failed.")
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                throwable: Throwable
            ) {
                handleUpdateError(
                    "Problème de connexion au serveur.",
                    activity
                )
                Log.e(
                    TAG,
                    "$throwable"
                )
            }
        })
    }

    /**
     * The authority must match the app's declared FileProvider, and the read grant lets the
     * installer open the file; the installer's answer returns through onActivityResult.
     */
    fun startUpdate(activity: Activity) {
        val contentUri: Uri = FileProvider.getUriForFile(
            activity,
            "com.velmenia.dev.appmobile.fileprovider",
            File(packagePathname)
        )
        val install = Intent(Intent.ACTION_INSTALL_PACKAGE)
        install.data = contentUri
        install.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        activity.startActivityForResult(install, UPDATE_REQUEST_CODE)
    }

    /**
     * An empty description skips the toast but still dismisses and cancels; the toast is posted to
     * the UI thread because download callers run on a background thread. isUpdateCanceled is only
     * set when a listener exists.
     */
    fun handleUpdateError(errorDescription: String, activity: Activity) {
        if (errorDescription.isNotEmpty() && !activity.isFinishing) {
            activity.runOnUiThread {
                try {
                    val str = activity.getString(R.string.update_error)
                    val text = String.format(str, errorDescription)
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                } catch (ex: NullPointerException) {
                    ex.printStackTrace()
                }
            }
        }
        updateDialog?.dismiss()
        cancelUpdateListener?.let {
            this.isUpdateCanceled = true
            it()
        }
    }

    /**
     * RESULT_OK exits the app; every other result code takes the silent error path.
     */
    fun onActivityResult(activity: Activity, resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                activity.finish()
                exitProcess(0)
            }
            Activity.RESULT_CANCELED -> handleUpdateError("", activity)
            Activity.RESULT_FIRST_USER -> handleUpdateError("", activity)

            else -> handleUpdateError("", activity)
        }
    }

    companion object {
        private const val TAG = "UPDATE_MANAGER"
        /**
         * Passed to startActivityForResult; the activity must forward results with this code to
         * onActivityResult.
         */
        const val UPDATE_REQUEST_CODE = 1000
    }
}
