package com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.deferredRequestNotificationPopup

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestManager
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.navigation.firstWithin
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.ProducingPlaceSheetViewModel
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 18: at stop pp-1 of round rnd-1, the crew adds containers by reference. Offline, ctn-1's assignment is deferred
 * (popup); back online it goes through (connection-restored popup); ctn-3, assigned to pp-2, gives the already-assigned
 * popup with its reassign button.
 */
@RunWith(RobolectricTestRunner::class)
class AssignContainerToProducingPlacePopupsTest {
    private fun shown(vararg texts: String) = runUntil(texts.first()) { screenTexts().containsAll(texts.toList()) }

    @Test
    fun deferredRestoredAndAlreadyAssignedPopupsShowTheirTexts() { StandInServers().start().use {
        launchedToHome().use { scenario ->
            lateinit var p: ViewModelProvider
            lateinit var round: RoundRealised
            scenario.onActivity { p = ViewModelProvider(it); round = it.roundStarted("drv-1", "rnd-1") }
            val sheet = p[ProducingPlaceSheetViewModel::class.java]
            val stop = sheet.dep<RoutePartRepository>().getByIdItinerary(round.idItinerary).firstWithin()!!
                .single { it.type == RoutePartType.PRODUCING_PLACE && it.idProducingPlace == "pp-1" }
            sheet.setIdProducingPlaceRoutePart(stop.id)
            // the OS's part: the default network is lost, then comes back validated
            val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)!!
            shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
            runUntil("offline") { !sheet.isNetworkAvailable.value }

            sheet.addContainerByReference("E0040150A1B2C301")
            shown("Pas de connexion : affectation différée", "L'affectation sera envoyée dès le retour de la connexion.")

            // the navigation engine's part: its service binds, the engine starts, its fragment resumes
            sheet.dep<DeferredRequestManager>().dep<BrilabexEventService>().run { runBlocking { onServiceConnected(); onEvent(1010, null); brilabexFragmentResumed() } }
            val validated = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
            shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, validated) }
            shown("Connexion rétablie : affectation réussie", "Le conteneur a bien été affecté au site.")

            sheet.addContainerByReference("E0040150A1B2C303")
            shown("Conteneur déjà affecté", "Ce conteneur est déjà affecté à un autre site.", "Réaffecter quand même")
        }
    } }
}
