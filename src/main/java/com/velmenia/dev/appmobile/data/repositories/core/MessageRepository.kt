/*
 * Streams manager messages from the live socket as a shared flow, gated by the current client's
 * live-message setting. Each change of that setting either starts listening to the socket's
 * ManagerMessage stream or emits nothing. Raw frames are parsed with Gson into a response DTO, and
 * only its payload is kept.
 */
package com.velmenia.dev.appmobile.data.repositories.core

import com.google.gson.Gson
import com.velmenia.dev.appmobile.data.remote.live.LiveSocket
import com.velmenia.dev.appmobile.data.remote.live.LiveSocketMessageType
import com.velmenia.dev.appmobile.data.remote.live.dto.ManagerMessageDto
import com.velmenia.dev.appmobile.data.remote.live.dto.SocketMessageResponseDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
@Singleton
class MessageRepository @Inject constructor(
    private val liveSocket: LiveSocket,
    private val clientRepository: ClientRepository,

    ) {

    private val isMessageEnabled: Flow<Boolean> = clientRepository.getCurrent().map {
        // A missing client counts as disabled.
        it?.isLiveMessageEnabled ?: false
    }

    /**
     * transformLatest cancels the running socket collection whenever the flag changes, so
     * switching to false stops forwarding at once. shareIn replays the latest message to new
     * collectors and stops upstream collection 5 seconds after the last subscriber leaves.
     */
    val managerMessage: SharedFlow<ManagerMessageDto> = isMessageEnabled.transformLatest {
        emitAll(
            if (it)
                liveSocket.messageFlow(LiveSocketMessageType.ManagerMessage)
                    .filterNotNull()
                    .map {
                        // A malformed frame yields null instead of throwing, so it and any null
                        // payload are dropped by the later filterNotNull and the stream keeps
                        // running.
                        runCatching {
                            Gson().fromJson(
                                it.toString(),
                                SocketMessageResponseDto::class.java
                            )
                        }.getOrNull()?.payload
                    }
            else
                flowOf(null)
        )
    }.filterNotNull()
        .shareIn(CoroutineScope(Dispatchers.IO), SharingStarted.WhileSubscribed(5000), 1)

}
