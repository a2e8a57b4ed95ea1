/*
 * Handles failed requests by showing a shared retry dialog with an error message. Depending on the
 * user's choice, it then re-sends the request or calls the failure listener. The constructor
 * registers this callback with the dialog, and the latest failed call is stored so a retry can
 * clone and re-enqueue it.
 */
package com.velmenia.dev.appmobile.callbacks.requestCallbacks

import android.app.Activity
import android.util.Log
import android.view.WindowManager

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.dialogs.connectionError.AskRetryConnectionErrorDialog
import com.velmenia.dev.appmobile.listeners.RequestAskRetryDialogListener

import java.io.IOException

import retrofit2.Call

class AskRetryDialogCallback<T>(
    val activity: Activity,
    private val askRetryConnectionErrorDialog: AskRetryConnectionErrorDialog,
    requestSuccessListener: ((response: T?) -> Unit)?,
    private val requestFailureListener: (() -> Unit)?
) : BaseRequestCallback<T>(requestSuccessListener), RequestAskRetryDialogListener {

    var call: Call<T>? = null

    init {
        askRetryConnectionErrorDialog.addListener(this)
    }

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        this.call = call
        // A failure that arrives while the dialog is open only replaces the stored call.
        if (!askRetryConnectionErrorDialog.isShowing) {
            val message = if (throwable is IOException) {
                activity.getString(R.string.network_unavailable)
            } else {
                throwable.message
            }

            try {
                askRetryConnectionErrorDialog.show(message ?: "")
            } catch (e: WindowManager.BadTokenException) {
                Log.e("AskRetryDialogCallback", e.toString())
            }
        }
    }

    override fun onAskRequestRetry() {
        this.retryRequest(call)
    }

    override fun onAskRequestCancel() {
        requestFailureListener?.invoke()
    }
}
