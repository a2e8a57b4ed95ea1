/*
 * Attaches the device id, the user name and the client to Datadog's user info. The client is
 * serialized to a Gson JSON tree first.
 */
package com.velmenia.dev.appmobile.utils.monitoring

import com.datadog.android.Datadog
import com.google.gson.Gson
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.Client

fun setUserMonitoring(idDevice: String, username: String, client: Client, sessionReplayEnabled:Boolean) {
    Datadog.setUserInfo(id = idDevice, name = username, extraInfo = mapOf("client" to Gson().toJsonTree(client)))
    // Session Replay starts only when the flag is true. Each call launches a new enabling
    // coroutine.
    if (sessionReplayEnabled) {
        initSessionReplay()
    }
}
