/*
 * Callbacks for a dialog that asks the user to retry or cancel a request.
 */
package com.velmenia.dev.appmobile.listeners

interface RequestAskRetryDialogListener {
    fun onAskRequestRetry()
    fun onAskRequestCancel()
}
