/*
 * Contract pairing a suspending update send, which returns a Boolean result, with a lifecycle
 * observer.
 */
package com.velmenia.dev.appmobile.core.managers

import androidx.lifecycle.DefaultLifecycleObserver

interface RealisationUpdateManager{
    //region LIFECYCLE

    suspend fun sendUpdate(): Boolean
    //endregion

    val observer: DefaultLifecycleObserver
}
