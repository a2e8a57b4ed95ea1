package com.velmenia.dev.appmobile.data.repositories.core

import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The client served has isLiveMessageEnabled; while the crew navigates round rnd-1, a manager message the live
 * server pushes over socket.io (the socket logged in with the app's device token) pops up on the navigation screen
 * with its author's name.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerMessageTest {
    @Test
    fun aManagerMessagePushedByTheLiveServerShowsOnTheNavigationScreen() = StandInServers().start().use { servers ->
        launchedToHome().use { scenario ->
            scenario.onActivity { it.roundStarted("drv-1", "rnd-1") }
            var pushedTo = 0
            runUntil("the manager message on the navigation screen") {
                if (pushedTo == 0) pushedTo = servers.live.pushManagerMessage("Rue barrée, passez par le quai")
                screenTexts().containsAll(listOf("Claire Dupont", "Rue barrée, passez par le quai"))
            }
            assertEquals(1, servers.live.connected)
        }
    }
}
