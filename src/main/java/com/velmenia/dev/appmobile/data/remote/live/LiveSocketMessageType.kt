/*
 * Names each live socket event by the string held in its value.
 */
package com.velmenia.dev.appmobile.data.remote.live

enum class LiveSocketMessageType(val value: String) {
    Connect("connect"),
    ConnectError("connect_error"),
    Disconnect("disconnect"),
    ManagerMessage("managerMessage");
}
