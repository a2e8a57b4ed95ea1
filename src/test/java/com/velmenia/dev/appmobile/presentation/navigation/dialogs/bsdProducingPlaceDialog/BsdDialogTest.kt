package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog

import android.view.View
import android.widget.TextView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.windowView
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog.fromTheMenu
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog.stopAddedNearby
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog.tapRoutePartInfo
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On the DASRI round rnd-2, by taps: the crew adds the clinic pp-3 at its door (the planned stops' containers
 * are realised not to collect, so a planned stop's info shows it validated, without a button); the HUD's route part
 * info offers "Valider le site", which opens the BSD dialog: the slip for the place's container is created on the
 * server (POST device/v2/bsd/create); the dialog's button signs it with the place's stored code (POST
 * device/bsd/signMany).
 */
@RunWith(RobolectricTestRunner::class)
class BsdDialogTest {
    private val seed = Seed.load().apply {
        getAsJsonObject("client").addProperty("routePartMenuNavBarEnabled", false) // the HUD's route part info
        getAsJsonObject("itineraries").getAsJsonArray("it-2").remove(0) // the clinic is not planned: the crew adds it
    }

    @Test
    fun theClinicsBsdIsCreatedThenSignedFromItsInfo(): Unit = StandInServers(seed).start().use { servers ->
        launchedToHome().use { scenario ->
            scenario.onActivity { a ->
                val round = a.roundStarted("drv-2", "rnd-2")
                stopAddedNearby("Clinique du Parc", 45.7705, 4.8551)
                fromTheMenu("Clinique du Parc", "Cibler")
                tapRoutePartInfo()
                shown<TextView>(R.id.validBsd) { it.isShown && it.text == "Valider le site" }.apply { performClick() }

                runUntil("the BSD created") { servers.rest.bsds.isNotEmpty() && !shown<View>(R.id.createBsdProgressBar).isShown }
                val (id, sent) = servers.rest.bsds.entries.single()
                assertEquals(listOf("pp-3", round.id, "out-1"), listOf("ppId", "roundRealisationId", "outletId").map { sent[it].asString })
                assertEquals(listOf("ctn-4"), sent.getAsJsonArray("packagings").map { it.asJsonObject["containerId"].asString })
                shown<View>(R.id.validBtnProducingPlace).performClick()
                runUntil("the BSD signed") { servers.rest.bsds.getValue(id)["signed"].asBoolean }
                shown<TextView>(R.id.validBsd) { it.text == "Site validé" } // the info: the place's BSDs all signed
            }
        }
    }

    /** The view [id] of whichever window holds it, once [ok]. */
    private fun <V : View> shown(id: Int, ok: (V) -> Boolean = { true }): V = awaitValue("view $id") { windowView<V>(id)?.takeIf(ok) }
}
