package com.velmenia.dev.appmobile.presentation.checkInForm

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldCheckbox
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldMultiSelect
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldNumeric
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldSelect
import com.velmenia.dev.appmobile.data.local.models.checkIn.CheckInFieldText
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.selection.Selection
import com.velmenia.dev.appmobile.presentation.selection.SelectionScreenViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectTeammates.SelectTeammatesScreenViewModel
import com.velmenia.dev.appmobile.presentation.selection.selectVehicle.SelectVehicleViewModel
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job #12: after driver, round and vehicle are chosen, the check-in form of the vehicle comes from the server
 * (GET device/checkInForm) into Room; every field is answered through the view model and the submitted form is
 * stored by the server for the current realised round.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInFormScreenViewModelTest {
    @Test
    fun vehicleCheckInIsFetchedAnsweredAndSubmitted() = StandInServers().start().use { servers ->
        deviceReady()
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            runUntil("the home screen", 120) { atHome() }
            lateinit var p: ViewModelProvider
            s.onActivity { p = ViewModelProvider(it) }
            val selection = p[SelectionScreenViewModel::class.java]
            val vehicles = p[SelectVehicleViewModel::class.java]
            p[SelectTeammatesScreenViewModel::class.java].onTeammateClick("drv-1")
            runUntil("the driver's vehicles") { runBlocking { vehicles.vehicles.first() }.any { it.id == "veh-1" } }
            vehicles.onVehicleClick("veh-1")
            runUntil("the vehicle selected") { runBlocking { vehicles.selectedVehicle.first() }?.id == "veh-1" }
            selection.updateCurrentSelection(Selection.ROUND)
            selection.navigateForward()
            runUntil("the vehicle step") { selection.currentSelection.value == Selection.VEHICLE }
            selection.navigateForward()

            val checkIn = p[CheckInFormScreenViewModel::class.java]
            val form = { runBlocking { checkIn.checkInForm.first() } }
            runUntil("the check-in form in Room") { form() != null }
            assertEquals("cki-1", form()!!.id)
            form()!!.categories.flatMap { it.fields }.map {
                when (it) {
                    is CheckInFieldCheckbox -> it.copy(answer = true)
                    is CheckInFieldSelect -> it.copy(answer = "Bon")
                    is CheckInFieldNumeric -> it.copy(answer = 182_340.0)
                    is CheckInFieldMultiSelect -> it.copy(answer = listOf("Balai", "Pelle"))
                    is CheckInFieldText -> it.copy(answer = "RAS")
                    else -> it
                }
            }.forEach { checkIn.updateCheckInAnswer(it) }
            runUntil("the answers in Room") { form()!!.categories.flatMap { it.fields }.none { it.answer == null } }
            checkIn.onValidateFormClick()
            runUntil("the check-in stored by the server") { servers.rest.checkIns.isNotEmpty() }

            val stored = servers.rest.checkIns.values.single()
            val round = servers.rest.liveUpdates.last().getAsJsonObject("roundRealisation").get("id").asString
            assertEquals("cki-1", stored.get("idForm").asString)
            assertEquals(round, stored.get("idRoundRealisation").asString)
            val answers = stored.getAsJsonArray("answers").associate { a -> a.asJsonObject.let { it.get("fieldId").asString to it.get("value").toString() } }
            assertEquals(mapOf("ckf-1" to "true", "ckf-2" to "\"Bon\"", "ckf-3" to "182340.0", "ckf-4" to "[\"Balai\",\"Pelle\"]",
                "ckf-5" to "\"RAS\""), answers)
            assertEquals(null, checkIn.error.value)
        }
    }
}
