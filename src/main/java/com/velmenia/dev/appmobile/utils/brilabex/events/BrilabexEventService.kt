package com.velmenia.dev.appmobile.utils.brilabex.events

import com.velmenia.dev.appmobile.utils.extensions.isValidUuid
import com.velmenia.dev.appmobile.utils.monitoring.logger
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BRILABEX_EVENT_MAP
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexAppState
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexFragmentState
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexMenuState
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexPoiEvent
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexServiceState
import com.brilabex.aura.embedded.IApiCallback
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@Singleton
class BrilabexEventService @Inject constructor() : IApiCallback {
    internal val brilabexAppState = MutableSharedFlow<BrilabexAppState>(replay = 1)
    private val brilabexServiceState = MutableSharedFlow<BrilabexServiceState>(replay = 1)
    private val brilabexFragmentState = MutableSharedFlow<BrilabexFragmentState>(replay = 1)
    /**
     * True only while all three sources last said connected, started and resumed. Combine waits
     * until each flow has emitted once, so it reads false until then. Each source replays its last
     * state: the eager subscription starts on IO, and a state emitted before it runs is not lost.
     */
    val isBrilabexAlive = combine(
        brilabexServiceState,
        brilabexAppState,
        brilabexFragmentState
    ) { serviceState, appState, fragmentState ->
        serviceState == BrilabexServiceState.CONNECTED &&
            appState == BrilabexAppState.STARTED &&
            fragmentState == BrilabexFragmentState.RESUMED
    }.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, false)

    /* Menu events */
    private val mutableBrilabexMenuState = MutableStateFlow(BrilabexMenuState.CLOSED)
    /**
     * Starts CLOSED; codes 1150, 1151, 1153 and 1154 open it and 1152 closes it.
     */
    val brilabexMenuState: StateFlow<BrilabexMenuState> get() = mutableBrilabexMenuState
    private val mutableRouteComputed = MutableSharedFlow<Unit>()
    val routeComputed: SharedFlow<Unit> get() = mutableRouteComputed
    private val mutableRouteFinished = MutableSharedFlow<Unit>()
    val routeFinished: SharedFlow<Unit> get() = mutableRouteFinished

    private val mutablePoiClick = MutableSharedFlow<BrilabexPoiEvent>()
    val poiClick: SharedFlow<BrilabexPoiEvent> get() = mutablePoiClick

    override fun onEvent(event: Int, data: String?) {
        logger.i(
            "BrilabexEventService.onEvent.${BRILABEX_EVENT_MAP[event]}",
            attributes = mapOf("event" to BRILABEX_EVENT_MAP[event], "data" to data)
        )
        // Each callback launches its own coroutine, so two events arriving close together may
        // reach collectors in either order.
        CoroutineScope(Dispatchers.IO).launch {
            // Raw Brilabex API event codes
            when (event) {
                1010 -> brilabexAppState.emit(BrilabexAppState.STARTED)
                1100 -> brilabexAppState.emit(BrilabexAppState.EXITED)
                1103 -> mutableRouteFinished.emit(Unit)
                1105 -> mutableRouteComputed.emit(Unit)
                1191 -> onPoiClick(data)
                1150,
                1151,
                1153,
                1154 -> mutableBrilabexMenuState.value = BrilabexMenuState.OPENED
                1152 -> mutableBrilabexMenuState.value = BrilabexMenuState.CLOSED
                else -> {}
            }
        }
    }

    /**
     * Null data or a payload that fails parsing emits nothing.
     */
    private suspend fun onPoiClick(data: String?) = data?.let {
        parsePoiEvent(it)?.let { poiEvent ->
            mutablePoiClick.emit(poiEvent)
        }
    } ?: Unit

    override fun onServiceConnected() {
        logger.i("BrilabexEventService.onServiceConnected")
        CoroutineScope(Dispatchers.IO).launch {
            brilabexServiceState.emit(BrilabexServiceState.CONNECTED)
        }
    }

    override fun onServiceDisconnected() {
        logger.i("BrilabexEventService.onServiceDisconnected")
        CoroutineScope(Dispatchers.IO).launch {
            brilabexServiceState.emit(BrilabexServiceState.DISCONNECTED)
        }
    }

    /**
     * Braces are stripped and the text is split on commas: "{Cafe,<uuid>}" gives ["Cafe",
     * "<uuid>"], yielding BrilabexPoiEvent("<uuid>", "Cafe"). Fields after the second are ignored.
     */
    private fun parsePoiEvent(data: String): BrilabexPoiEvent? {
        val dataArray = data
            .replace("\\{".toRegex(), "")
            .replace("\\}".toRegex(), "")
            .split(",")
        return if (dataArray.size >= 2 && dataArray[1].isValidUuid()) {
            BrilabexPoiEvent(dataArray[1], dataArray[0])
        } else {
            null
        }
    }

    suspend fun brilabexFragmentResumed() {
        brilabexFragmentState.emit(BrilabexFragmentState.RESUMED)
    }

    suspend fun brilabexFragmentDestroyed() {
        brilabexFragmentState.emit(BrilabexFragmentState.DESTROYED)
        // Also marks the service disconnected, so after the next resume this stays false until
        // onServiceConnected fires again.
        brilabexServiceState.emit(BrilabexServiceState.DISCONNECTED)
    }

    suspend fun appDestroyed() {
        brilabexAppState.emit(BrilabexAppState.EXITED)
    }
}
