package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.presentation.main.windowView
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog.tapRoutePartInfo
import com.velmenia.dev.appmobile.presentation.navigation.firstStreetVisited
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * At the first collection stop of round rnd-1 (Boulangerie Martin, pp-1), by taps on the navigation
 * screen: the stop targeted, the HUD's route part info (the client's layout without the menu's nav bar) and from it the
 * producing place sheet; the client's sheet buttons include Google Maps, Waze and the custom fields.
 */
@RunWith(RobolectricTestRunner::class)
class ProducingPlaceSheetTest {
    private val seed = Seed.load().apply {
        getAsJsonObject("client").apply {
            addProperty("routePartMenuNavBarEnabled", false) // the HUD's route part info, where the route state dialog opens
            getAsJsonArray("producingPlaceActionButtons").addAll(JsonParser.parseString("""[
                {"label": "Google Maps", "type": "GOOGLE_MAP", "order": 6}, {"label": "Waze", "type": "WAZE", "order": 7},
                {"label": "Fiche", "type": "CUSTOM_FIELDS", "order": 8}]""") as JsonArray)
        }
    }

    /** The crew marks the first street visited in its card, the app targets the stop, and the HUD's route part info opens on it. */
    private fun atTheStop(job: (MainActivity, StandInServers) -> Unit): Unit = StandInServers(seed).start().use { servers ->
        launchedToHome().use { scenario ->
            scenario.onActivity { a ->
                a.roundStarted("drv-1", "rnd-1")
                firstStreetVisited()
                tapRoutePartInfo()
                awaitValue("the stop in the route part info") { windowView<TextView>(R.id.producingPlaceLabel)?.takeIf { it.isShown && it.text == "Boulangerie Martin" } }
                job(a, servers)
            }
            Unit
        }
    }

    /** The sheet's Google Maps and Waze buttons hand the place's position to each app (VIEW intents). */
    @Test
    fun googleMapsAndWazeGetThePlacesPosition(): Unit = atTheStop { a, _ ->
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(a.packageManager).apply { // the host's part: Google Maps is installed
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("google.navigation") })
        }
        val started = shadowOf(a.application)
        click(R.id.producingPlaceShowMoreButton); shows("Fiche") // the info's "more" button opens the stop's sheet
        tapBeside("Google Maps")
        started.nextStartedActivity.let {
            assertEquals(listOf(Intent.ACTION_VIEW, "com.google.android.apps.maps", "google.navigation:q=45.7601,4.8342"), listOf(it.action, it.`package`, it.dataString))
        }
        tapBeside("Waze")
        started.nextStartedActivity.let {
            assertEquals(listOf(Intent.ACTION_VIEW, "com.waze", "https://waze.com/ul?ll=45.7601,4.8342&navigate=yes"), listOf(it.action, it.`package`, it.dataString))
        }
    }

    /**
     * The stop set visited in the route state dialog, marked done, not done and done again in its sheet reaches
     * the server with the app's next update (its loop); a cover picked in the gallery is shown; the custom fields are shown.
     */
    @Test
    fun collectionStopIsWorked(): Unit = atTheStop { a, servers ->
        click(R.id.routeStateButton)
        click(R.id.visitedButton) // the HUD goes on to the next part; the stop's card in the menu opens its sheet
        tapDescribed("Open menu"); press("Boulangerie Martin"); press("Infos"); shows("Fiche")
        tapBeside("À faire"); shows("Fait"); tapBeside("Fait"); shows("À faire"); tapBeside("À faire"); shows("Fait")

        tapDescribed("Add Cover"); press("Importer depuis la galerie")
        val photo = File(a.cacheDir, "cover.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        shadowOf(a).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) } // the gallery's pick
        runUntil("the cover in the sheet") { "Add Cover" !in screenTexts() }

        tapBeside("Fiche")
        runUntil("the custom fields shown") { screenTexts().let { "Horaires" in it && "6h-14h" in it } }

        runUntil("the app's update with the stop visited and done", 90) {
            servers.rest.liveUpdates.flatMap { u -> u.getAsJsonArray("producingPlaces")?.map { it.asJsonObject }.orEmpty() }.any {
                it["idProducingPlace"].asString == "pp-1" && it["isCollected"].asBoolean && it["state"].asString == "VISITED"
            }
        }
    }

    private fun shows(text: String) = runUntil("\"$text\" on screen") { text in screenTexts() }

    private fun press(label: String) { shows(label); tap(label) }

    private fun described(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The clickable node of the node described as [description] (an icon button), once shown. */
    private fun button(description: String): SemanticsNode {
        runUntil("'$description' on screen") { screenNodes().any { description in described(it) } }
        return generateSequence(screenNodes().first { description in described(it) }) { it.parent }.first { SemanticsActions.OnClick in it.config }
    }

    private fun tapDescribed(description: String) = button(description).config[SemanticsActions.OnClick].action!!()

    /** Clicks the view [id] once shown. */
    private fun click(id: Int) = awaitValue("view $id shown") { windowView<View>(id)?.takeIf(View::isShown) }.performClick()
}
