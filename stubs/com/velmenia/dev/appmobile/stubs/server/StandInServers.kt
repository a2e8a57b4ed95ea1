// Stand-in for the servers the app talks to (not app code): starts the REST V1 stand-in, the socket.io live-message
// stand-in and the Smart-ID/Ebics stand-in in-process on loopback ports chosen at start, from one seed data file,
// and points the app at them through the system properties its base URLs read:
//   appmobile.apiUrl   (di/NetworkModule V1, clients/RetrofitClient, utils/UnicoModule)
//   appmobile.liveUrl  (data/remote/live/LiveSocket)
//   appmobile.ebicsUrl (di/NetworkModule's EbicsCoreApi; the client settings served also carry this URL)
// Run alone: java -cp <app class path> com.velmenia.dev.appmobile.stubs.server.StandInServers
package com.velmenia.dev.appmobile.stubs.server

import com.google.gson.JsonObject

class StandInServers(seed: JsonObject = Seed.load()) : AutoCloseable {
    val ebics = EbicsStandIn(seed)
    val rest = RestStandIn(seed) { ebics.url }
    val live = LiveStandIn(seed) { rest.isToken(it) }

    fun start() = apply {
        ebics.start(); rest.start(); live.start()
        System.setProperty(API_URL, rest.url)
        System.setProperty(LIVE_URL, live.url)
        System.setProperty(EBICS_URL, ebics.url)
    }

    override fun close() {
        listOf(API_URL, LIVE_URL, EBICS_URL).forEach { System.clearProperty(it) }
        live.stop(); rest.stop(); ebics.stop()
    }

    companion object {
        const val API_URL = "appmobile.apiUrl"
        const val LIVE_URL = "appmobile.liveUrl"
        const val EBICS_URL = "appmobile.ebicsUrl"

        @JvmStatic
        fun main(args: Array<String>) {
            val servers = StandInServers().start()
            println("REST V1 API: ${servers.rest.url}\nsocket.io live messages: ${servers.live.url}\nSmart-ID/Ebics: ${servers.ebics.url}")
            println("Type a line to push it as a managerMessage; end of input stops.")
            generateSequence { readLine() }.forEach { println("sent to ${servers.live.pushManagerMessage(it)} device(s)") }
            servers.close()
        }
    }
}
