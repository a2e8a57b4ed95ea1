package com.velmenia.dev.appmobile.data.repositories.core

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.remote.live.dto.ManagerMessageDto
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.validation.ValidationScreenViewModel
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 26: the client served has isLiveMessageEnabled; a manager message the live server pushes over socket.io reaches
 * the screens' view model through MessageRepository (the socket logged in with the app's device token). The validation
 * screen's view model is used: it hands on the same MessageRepository.managerMessage as NavigationScreenViewModel, whose
 * engine-bound singletons would outlive the test and upset later tests in the same JVM.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryTest {
    @Test
    fun aManagerMessagePushedByTheLiveServerReachesTheScreen() = StandInServers().start().use { servers ->
        launchedToHome().use { scenario ->
            lateinit var screen: ValidationScreenViewModel
            scenario.onActivity { screen = ViewModelProvider(it)[ValidationScreenViewModel::class.java] }
            val received = CompletableDeferred<ManagerMessageDto>()
            val listening = CoroutineScope(Dispatchers.IO).launch { received.complete(screen.managerMessage.first()) }
            var pushedTo = 0
            runUntil("the manager message on the screen") {
                if (pushedTo == 0) pushedTo = servers.live.pushManagerMessage("Rue barrée, passez par le quai")
                received.isCompleted
            }
            listening.cancel()
            val message = received.getCompleted()
            assertEquals("Rue barrée, passez par le quai", message.content)
            assertEquals(listOf("mgr-1", "Claire", "Dupont"), listOf(message.author.id, message.author.firstname, message.author.lastname))
            assertEquals(1, servers.live.connected)
        }
    }
}
