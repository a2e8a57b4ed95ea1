package com.velmenia.dev.appmobile.presentation.splash

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.repositories.core.CheckInFormRepository
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository
import com.velmenia.dev.appmobile.domain.models.FeatureFlags
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.atHome
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.selection.SelectionScreenViewModel
import com.velmenia.dev.appmobile.presentation.splash.utils.StartupTask
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash screen's startup steps, shown as they run, what they leave behind, and the home screen they lead to. */
@RunWith(RobolectricTestRunner::class)
class SplashDataAndHomeTest {
    /** The launcher activity, started as StartApp starts it against stand-ins serving [seed], its splash showing a startup step, run to the home screen [starts] times. */
    private fun startedToHome(seed: JsonObject = Seed.load(), starts: Int = 1, job: (MainActivity) -> Unit) = StandInServers(seed).start().use {
        // Called once before all starts, so a second start runs on the same device state and sees
        // the files the first one wrote.
        val app = deviceReady()
        repeat(starts) {
            ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { s ->
                runUntil("a startup step on the splash") { StartupTask.entries.any { app.getString(it.label) in screenTexts() } }
                // A label from StartupTask must have been seen first, so a start that skips the
                // splash fails instead of passing straight to home.
                runUntil("the home screen", 120, ::atHome)
                // The job runs only once home is reached; the scenario closes before the next
                // start begins.
                s.onActivity(job)
            }
        }
    }

    /** GET_REMOTE_DATA lands the client's reference data, settings and flags from the server in Room. */
    @Test
    fun referenceDataSettingsAndFlagsLandInRoom() = startedToHome { a ->
        val selection = ViewModelProvider(a)[SelectionScreenViewModel::class.java]
        // Reaches the database through the repository's dependency and queries it with raw SQL, so
        // the rows are checked as stored.
        val db = selection.dep<CheckInFormRepository>().dep<UnicoDatabase>().openHelper.readableDatabase
        // Reads column 0 of every row as a string; List(c.count) moves the cursor once per
        // element, so rows keep the query's order.
        fun column(sql: String) = db.query(sql).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        // The same default seed the servers were started with, loaded again for the expected ids.
        val seed = Seed.load()
        // Maps each Room table to its seed key. The seed ids are sorted to match ORDER BY id, and
        // the table name is the assertion message, so a failure names the table.
        mapOf("outlet" to "outlets", "depot" to "depots", "event_category" to "eventCategories", "event_definition" to "eventDefinitions",
            "container_definition" to "containerDefinitions", "stream" to "streams", "driver" to "drivers", "operator" to "operators")
            .forEach { (table, key) ->
                assertEquals(table, seed.getAsJsonArray(key).map { it.asJsonObject["id"].asString }.sorted(), column("SELECT id FROM $table ORDER BY id"))
            }
        // Joins three client columns with '|' so one string covers the row; a second client row
        // would make the list longer and fail.
        assertEquals(listOf("Métropole Démo|Tablette BOM 12|30"), column("SELECT client_name || '|' || tablet_name || '|' || inactivity_duration_min FROM client"))
        // All seven flags are expected true, as the server's values stored in the repository.
        assertEquals(FeatureFlags(routePartMenuNavBarEnabled = true, newProducingPlaceDialogEnabled = true, maneuversEnabled = true,
            smartIdEnabled = true, goToNextAutomatic = true, operatorSelectionEnabled = true, newValidationScreenEnabled = true),
            selection.dep<FeatureFlagsRepository>().featureFlags.value)
    }

    /** The first start unpacks the navigation engine's resources under the app's data dir (BrilabexLib) with their version; the next does not. */
    @Test
    fun firstStartUnpacksTheNavigationResourcesAndTheNextLeavesThem() {
        // Tells the job which of the two starts it is running in.
        var first = true
        startedToHome(starts = 2) { a ->
            val dir = File(a.getExternalFilesDir(null), "BrilabexLib/Android")
            val settings = File(dir, "settings.ini")
            if (first) {
                assertEquals("25004001", File(dir, "version.txt").readText())
                // Fails if the file is empty or cannot be marked; the 1000 ms mark lets the second
                // start show it left the file alone, since rewriting it would change the time.
                assertTrue(settings.length() > 0 && settings.setLastModified(1_000))
                first = false
            } else assertEquals(1_000L, settings.lastModified())
        }
    }

    /** The home screen shows the client's configured buttons, and only those. */
    @Test
    fun homeShowsTheConfiguredButtons() {
        // Three button types, given in an order different from their order values.
        val seed = Seed.load().apply { getAsJsonObject("client").add("homeActionButtons", JsonParser.parseString(
            """[{"type": "FLASH_CODE", "order": 3}, {"type": "START_ROUND", "order": 1}, {"type": "SCAN_TO_START_ROUND", "order": 2}]""")) }
        startedToHome(seed) {
            // "Prise de poste" is not configured here, so it must not show; the check compares
            // sets, so the display order is not checked.
            val labels = listOf("Démarrer une tournée", "Scanner le badge", "Flasher un conteneur", "Prise de poste")
            assertEquals(labels.take(3).toSet(), screenTexts().filter { it in labels }.toSet())
        }
    }
}
