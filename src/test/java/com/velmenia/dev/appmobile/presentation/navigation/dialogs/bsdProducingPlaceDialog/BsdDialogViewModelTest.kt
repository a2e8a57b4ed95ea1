package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.repositories.round.realised.BsdRepository
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job #20: on the DASRI round, the BSD dialog of the clinic pp-3 creates the waste tracking slip for the place's
 * realised containers on the server (POST device/v2/bsd/create), keeps it in Room, then signs it with the place's
 * stored signature code (POST device/bsd/signMany): signed on the server and in Room.
 */
@RunWith(RobolectricTestRunner::class)
class BsdDialogViewModelTest {
    @Test
    fun bsdIsCreatedForTheProducingPlaceThenSigned(): Unit = StandInServers().start().use { servers ->
        launchedToHome().use { scenario ->
            scenario.onActivity { a ->
                val round = a.roundStarted("drv-2", "rnd-2")
                val vm = ViewModelProvider(a)[BsdDialogViewModel::class.java]
                val bsds = vm.dep<BsdRepository>()
                vm.setIdProducingPlace("pp-3")
                runUntil("the BSD created") { runBlocking { bsds.getByIdProducingPlace("pp-3").first() }.isNotEmpty() && !vm.loading.value }
                val (id, sent) = servers.rest.bsds.entries.single()
                assertEquals(listOf(id), runBlocking { bsds.getByIdProducingPlace("pp-3").first() }.map { it.id })
                assertEquals("pp-3", sent.get("ppId").asString)
                assertEquals(round.id, sent.get("roundRealisationId").asString)
                assertEquals("out-1", sent.get("outletId").asString)
                assertEquals(listOf("ctn-4"), sent.getAsJsonArray("packagings").map { it.asJsonObject.get("containerId").asString })
                assertFalse(sent.get("signed").asBoolean)
                assertFalse(vm.isCodeNeeded.value) // the clinic has a stored signature code

                var signedEvent = false
                val watch = vm.viewModelScope.launch { vm.bsdsSigned.first(); signedEvent = true }
                vm.signBsd(null)
                runUntil("the BSD signed") { signedEvent }
                watch.cancel()
                assertTrue(servers.rest.bsds.getValue(id).get("signed").asBoolean)
                assertTrue(runBlocking { bsds.getByIdProducingPlace("pp-3").first() }.single().isSigned)
            }
        }
    }
}
