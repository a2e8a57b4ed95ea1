/*
 * Retries every failed request right away and without limit, and shows a network-unavailable
 * dialog over the activity. The dialog is built from the activity's decor view, so the window must
 * exist when this callback is created.
 */
package com.velmenia.dev.appmobile.callbacks.requestCallbacks

import android.app.Activity
import android.util.Log
import android.view.WindowManager

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.dialogs.connectionError.AutoRetryConnectionErrorDialog

import retrofit2.Call
import retrofit2.Response

class ForegroundInfiniteAutoRetryCallback<T>(
    private val activity: Activity,
    requestSuccessListener: ((response: T?) -> Unit)?
) : BaseRequestCallback<T>(requestSuccessListener) {

    private var autoRetryConnectionErrorDialog: AutoRetryConnectionErrorDialog

    init {
        val decorView = this.activity.window.decorView
        autoRetryConnectionErrorDialog = AutoRetryConnectionErrorDialog(decorView)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // Any response, even an error status, closes the dialog; a non-200 response then reopens
        // it through onFailure.
        if (autoRetryConnectionErrorDialog.isShowing) {
            autoRetryConnectionErrorDialog.dismiss()
        }
        super.onResponse(call, response)
    }

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        if (!autoRetryConnectionErrorDialog.isShowing) {
            try {
                autoRetryConnectionErrorDialog.show(activity.getString(R.string.network_unavailable))
            } catch (e: WindowManager.BadTokenException) {
                Log.e("AskRetryDialogCallback", e.toString())
            }
        }
        // Runs on every failure, with no delay or count, whether or not the dialog could be shown.
        this.retryRequest(call)
    }
}
