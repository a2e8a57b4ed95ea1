package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.composeRoots
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.Seed
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * In round rnd-2, the crew opens container ctn-4 (Fût DASRI 1) in the sheet of stop pp-3 (Clinique du Parc)
 * and drops it at one depot with the client's depot button, cancels, then drops it at the other depot: the rotation
 * that reaches the server with the app's periodic update names the depot picked last.
 */
@RunWith(RobolectricTestRunner::class)
class ContainerRotationTest {
    private val seed = Seed.load().apply {
        getAsJsonObject("client").getAsJsonArray("containerActionButtons")
            .add(JsonParser.parseString("""{"label": "Dépôt", "type": "DEPOT_ASSIGNATION", "order": 3}"""))
    }

    @Test
    fun aRotationMadeAgainAfterACancelReachesTheServerWithTheNewDepot(): Unit = inTheStopsSheet { servers ->
        tapBeside("Voir plus")
        runUntil("the container's card") { "Dépôt" in screenTexts() }
        dropAt("Dépôt Gerland")
        tapBeside("Annuler rot.")
        runUntil("the rotation cancelled") { "Dépôt" in screenTexts() }
        dropAt("Dépôt Vaulx-en-Velin")

        fun sent() = servers.rest.liveUpdates.flatMap { it.getAsJsonArray("rotationsHistory")?.map { r -> r.asJsonObject } ?: emptyList() }
            .filter { it.get("idContainer").asString == "ctn-4" }
        runUntil("the app's periodic update with ctn-4's rotation", 90) { sent().isNotEmpty() }
        val rotation = sent().single()
        assertEquals(listOf("OUT", "dep-2", false), listOf(rotation.get("type").asString, rotation.get("idDepot").asString, rotation.get("isDeleted").asBoolean))
    }

    /** A card dragged past the lock and held there offers the depots only once the finger is lifted. */
    @Test
    fun aCardHeldPastTheLockOffersTheDepotsOnlyAtTheLift(): Unit = inTheStopsSheet {
        runUntil("depot assignment on the card (its depot button widened)") { shown("Annuler rot.").first.size.width > 0 }
        val lift = fingerDraggedRight("Fût DASRI 1")
        var ticks = 0
        runUntil("a second with the finger down") { ++ticks > 20 }
        assertFalse("the depots offered while the finger holds the card", "Dépôt Gerland" in screenTexts())
        lift()
        runUntil("the depots offered at the lift") { "Dépôt Gerland" in screenTexts() }
    }

    /** Round rnd-2 started, the crew opens the sheet of stop pp-3 from its card in the menu. */
    private fun inTheStopsSheet(job: (StandInServers) -> Unit): Unit = StandInServers(seed).start().use { servers ->
        launchedToHome().use { scenario ->
            scenario.onActivity { it.roundStarted("drv-2", "rnd-2") }
            tap("Clinique du Parc")
            runUntil("the stop's card") { "Infos" in screenTexts() }
            tap("Infos")
            runUntil("the stop's sheet") { "Fût DASRI 1" in screenTexts() }
            job(servers)
        }
    }

    /** The node showing [label], and the root view of its window. */
    private fun shown(label: String): Pair<SemanticsNode, android.view.View> {
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        return composeRoots().firstNotNullOf { root ->
            nodes(root.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }?.let { it to root.view.rootView }
        }
    }

    /** A finger down on [label] and moved right by 160dp, as MotionEvents from its window's root; returns the finger's lift. */
    private fun fingerDraggedRight(label: String): () -> Unit {
        val (node, root) = shown(label)
        val at = node.boundsInWindow.center
        val step = 20 * root.resources.displayMetrics.density
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) = root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x + i * step, at.y, 0))
        send(MotionEvent.ACTION_DOWN, 0)
        (1..8).forEach { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); send(MotionEvent.ACTION_MOVE, it) }
        return { send(MotionEvent.ACTION_UP, 8) }
    }

    private fun dropAt(depot: String) {
        tapBeside("Dépôt")
        runUntil("the depots") { depot in screenTexts() }
        tap(depot)
        runUntil("ctn-4 in $depot") { "Dépôt" !in screenTexts() && depot !in screenTexts() }
    }
}
