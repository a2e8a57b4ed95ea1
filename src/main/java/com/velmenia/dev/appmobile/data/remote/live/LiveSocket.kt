/*
 * Keeps one shared Socket.IO connection open while listening is enabled and an auth token exists,
 * and turns named events into flows. Each change of the flag or token cancels the previous socket
 * through flatMapLatest and opens a new one authenticated with the token, or emits null.
 * messageFlow enables listening and reattaches its listener to every new socket. disconnect turns
 * listening off, which closes the socket. The shared flow stays active for five seconds after its
 * last subscriber leaves and replays the latest socket.
 */
package com.velmenia.dev.appmobile.data.remote.live

import com.velmenia.dev.appmobile.data.repositories.core.AuthRepository
import io.socket.backo.Backoff
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URI
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

@Singleton
class LiveSocket @Inject constructor(
    val authRepository: AuthRepository
) {

    /**
     * Starts false, so no socket is opened until the first messageFlow call.
     */
    private val enabled = MutableStateFlow(false)

    private val socket = enabled.combine(authRepository.authToken) { enabled, token ->
        enabled to token
    }.flatMapLatest { (enabled, token) ->
        if (enabled && token != null) {
            return@flatMapLatest callbackFlow<Socket?> {
                val uri = URI(System.getProperty("appmobile.liveUrl") ?: "wss://live.dev.example")
                val options = IO.Options()
                options.transports = arrayOf("websocket")
                options.auth = mapOf("token" to token)
                options.reconnectionDelayMax = 10.seconds.inWholeMilliseconds
                val socket = IO.socket(uri, options)

                // The backoff takes its bounds and jitter from the manager's reconnection
                // settings, so its delay is capped at 10 seconds.
                val backoff = Backoff()
                    .setMin(socket.io().reconnectionDelay())
                    .setMax(socket.io().reconnectionDelayMax())
                    .setJitter(socket.io().randomizationFactor())

                // Only a server-initiated disconnect is retried here. Other disconnects are left
                // to the client's own reconnection.
                socket.on(Socket.EVENT_DISCONNECT) { data ->
                    val reason = data.firstOrNull().toString()
                    // reconnect with a backoff delay when the server closed the connection
                    if (reason == "io server disconnect") {
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(backoff.duration())
                            socket.connect()
                        }
                    }
                }
                socket.connect()
                send(socket)
                // Runs when flatMapLatest switches away or sharing stops, removing every listener
                // before disconnecting.
                awaitClose {
                    socket.off()
                    socket.disconnect()
                }
            }
        }

        // While disabled or without a token, null is emitted; messageFlow filters it out, so its
        // listeners wait.
        return@flatMapLatest flowOf(null)
    }.shareIn(CoroutineScope(Dispatchers.IO), SharingStarted.WhileSubscribed(5000), 1)

    fun messageFlow(messageType: LiveSocketMessageType): Flow<Any?> {
        // listen to a message type keeps the service enabled
        enabled.compareAndSet(expect = false, update = true)

        return socket.filterNotNull().flatMapLatest { socket ->
            callbackFlow<Any?> {
                // Only the first event argument is forwarded, and trySend drops it instead of
                // blocking if the channel cannot take it.
                val listener = Emitter.Listener { data ->
                    trySend(data.firstOrNull())
                }
                socket.on(messageType.value, listener)
                awaitClose { socket.off(messageType.value, listener) }
            }
        }
    }

    suspend fun disconnect() {
        // Emitting false makes the upstream flatMapLatest cancel the socket's callbackFlow and run
        // its awaitClose cleanup.
        if (enabled.value) {
            // if is no more enabled the service disconnects
            enabled.emit(false)
        }
    }
}
