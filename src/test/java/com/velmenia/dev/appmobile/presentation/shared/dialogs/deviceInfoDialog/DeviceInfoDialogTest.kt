package com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.user.UpdatableConfigurationDto
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job #31: the device info dialog shows the client settings the splash fetched; the user switches off "go to next
 * automatically" and saves: the setting changes in Room and on the server (PUT /device/client), the pending edit clears.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoDialogViewModelTest {
    @Test
    fun savedConfigurationReachesRoomAndTheServer(): Unit = StandInServers().start().use { servers ->
        launchedToHome().use { scenario ->
            scenario.onActivity { a ->
                val vm = ViewModelProvider(a)[DeviceInfoDialogViewModel::class.java]
                val before = runBlocking { vm.client.first() }
                assertEquals("Tablette BOM 12", before.tabletName)
                assertTrue(before.goToNextAutomatic)

                vm.setPendingUpdate(UpdatableConfigurationDto(goToNextAutomatic = false))
                val save = vm.updateConfiguration()
                runUntil("the configuration saved") { save.isCompleted }

                assertFalse(servers.rest.client().get("goToNextAutomatic").asBoolean)
                val after = runBlocking { vm.client.first() }
                assertFalse(after.goToNextAutomatic)
                assertEquals(before.copy(goToNextAutomatic = false), after)
                assertEquals(UpdatableConfigurationDto(), vm.pendingUpdate.value)
            }
        }
    }
}
