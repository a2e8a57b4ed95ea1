package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.deferredRequestNotificationPopup

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.EbicsCoreManager
import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.scannerDialog.ScannerDialog
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * At stop pp-1 of round rnd-1, opened from the navigation screen, the crew scans
 * containers with the sheet's assign button (the client's). Offline, ctn-1's assignment is deferred (popup); back
 * online it goes through (connection-restored popup); ctn-3, assigned to pp-2, gives the already-assigned popup with
 * its reassign button; a code the server does not know gives the assignment error with the server's message.
 * Reassigned, ctn-3's rotation reaches the server as OUT of pp-2 and IN at pp-1.
 */
@RunWith(RobolectricTestRunner::class)
class AssignContainerToProducingPlacePopupsTest {
    private val seed = Seed.load().apply {
        getAsJsonObject("client").getAsJsonArray("producingPlaceActionButtons")
            .add(JsonParser.parseString("""{"label": "Affecter", "type": "ASSIGN_CONTAINER", "order": 6}"""))
    }

    private fun shown(vararg texts: String) = runUntil(texts.first()) { screenTexts().containsAll(texts.toList()) }

    @Test
    fun deferredRestoredAlreadyAssignedAndUnknownPopupsShowTheirTexts() { StandInServers(seed).start().use {
        launchedToHome().use { scenario ->
            val a = scenario.atTheFirstStopsSheet()
            // the OS's part: the default network is lost, then comes back validated
            val cm = a.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
            val network = a.viewModel.dep<EbicsCoreManager>().dep<NetworkStateHolder>()
            runUntil("offline") { !network.isConnected.value }

            a.scanned("E0040150A1B2C301")
            shown("Pas de connexion : affectation différée", "L'affectation sera envoyée dès le retour de la connexion.")
            val validated = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
            shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, validated) }
            shown("Connexion rétablie : affectation réussie", "Le conteneur a bien été affecté au site.")

            a.scanned("E0040150A1B2C303")
            shown("Conteneur déjà affecté", "Ce conteneur est déjà affecté à un autre site.", "Réaffecter quand même")
            a.scanned("NO-SUCH-SERIAL")
            shown("Erreur d'affectation du conteneur", "Conteneur introuvable")
        }
    } }

    @Test
    fun aReassignedContainerLeavesThePlaceItWasAssignedTo() { StandInServers(seed).start().use { servers ->
        launchedToHome().use { scenario ->
            val a = scenario.atTheFirstStopsSheet()
            a.scanned("E0040150A1B2C303")
            shown("Conteneur déjà affecté", "Réaffecter quand même")
            tap("Réaffecter quand même")

            fun sent() = servers.rest.liveUpdates.flatMap { it.getAsJsonArray("rotationsHistory")?.map { r -> r.asJsonObject } ?: emptyList() }
                .filter { it.get("idContainer").asString == "ctn-3" }
            runUntil("the app's periodic update with ctn-3's rotations", 90) { sent().size >= 2 }
            assertEquals(setOf("OUT" to "pp-2", "IN" to "pp-1"), sent().map { it.get("type").asString to it.get("idProducingPlace").asString }.toSet())
        }
    } }

    /** From home: the round started, then pp-1's card and its sheet opened. */
    private fun ActivityScenario<MainActivity>.atTheFirstStopsSheet(): MainActivity {
        lateinit var a: MainActivity
        onActivity { a = it; it.roundStarted("drv-1", "rnd-1") }
        shown("Boulangerie Martin")
        tap("Boulangerie Martin")
        runUntil("the stop's card") { "Infos" in screenTexts() }
        tap("Infos")
        runUntil("the stop's sheet") { "Affecter" in screenTexts() }
        return a
    }

    /** The crew's part in the scanner dialog: the code typed in its field, then validated. */
    private fun MainActivity.scanned(code: String) {
        tapBeside("Affecter")
        val scanner = awaitValue("the scanner") { supportFragmentManager.fragments.filterIsInstance<ScannerDialog>().firstOrNull { it.isResumed } }
        scanner.requireView().run { findViewById<EditText>(R.id.fieldInputScanner)!!.setText(code); findViewById<View>(R.id.validateScanner)!!.performClick() }
        runUntil("the scanner closed") { !scanner.isAdded }
    }
}
