// Stand-in for the socket.io live-message server the app listens to through data/remote/live/LiveSocket (not app
// code). netty-socketio (Engine.IO 4 / Socket.IO 4, as io.socket:socket.io-client 2.x speaks) does the protocol on a
// loopback port; a socket connects only with a device token the REST stand-in issued (auth {token}), and
// pushManagerMessage sends the event managerMessage, {payload: ManagerMessageDto}, to every connected device.
package com.velmenia.dev.appmobile.stubs.server

import com.corundumstudio.socketio.AuthTokenResult
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import com.corundumstudio.socketio.namespace.Namespace
import com.google.gson.JsonObject
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LiveStandIn(private val seed: JsonObject = Seed.load(), private val isToken: (String) -> Boolean) {

    val port: Int = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    val url: String get() = "ws://127.0.0.1:$port"

    private val server = SocketIOServer(Configuration().apply { hostname = "127.0.0.1"; port = this@LiveStandIn.port })

    private val devices = server.getNamespace(Namespace.DEFAULT_NAME)
    private val authorised = ConcurrentHashMap.newKeySet<UUID>()

    init {
        devices.addAuthTokenListener { auth, client ->
            val token = (auth as? Map<*, *>)?.get("token")?.toString()
            if (token != null && isToken(token)) AuthTokenResult.AuthTokenResultSuccess.also { authorised += client.sessionId }
            else AuthTokenResult(false, "device token required")
        }
        devices.addDisconnectListener { authorised -= it.sessionId }
    }

    /** Devices connected now. */
    val connected: Int get() = devices.allClients.count { it.sessionId in authorised }

    /** Sends a manager message to every connected device; the author is the seed's manager unless given. */
    fun pushManagerMessage(content: String, author: Map<String, String>? = null): Int {
        val from = author ?: seed.getAsJsonObject("manager").entrySet().associate { it.key to it.value.asString }
        val message = mapOf("payload" to mapOf("author" to from, "content" to content, "creationDatetime" to Instant.now().toString()))
        return devices.allClients.filter { it.sessionId in authorised }.onEach { it.sendEvent("managerMessage", message) }.size
    }

    fun start() = apply { server.start() }
    fun stop() = server.stop()
}
