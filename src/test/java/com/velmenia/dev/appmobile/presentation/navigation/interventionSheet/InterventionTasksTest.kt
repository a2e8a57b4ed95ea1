package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * At the intervention stop of round rnd-1 (Boulangerie Martin, the card after the bulky-item event's; task T-001
 * "Échange de bac", one "Bac 660 L" planned, report unit "Bacs livrés"), the crew opens the stop's sheet from its card
 * in the route menu and types the task's inputs: the sheet shows them (as Room holds them) and the stop done, and the
 * app's next update carries the inputs and the task's validation stamp. (The intervention's own validatedAt is the route
 * part's doneDate, which nothing writes, so the stop's done state is checked in the sheet only.)
 */
@RunWith(RobolectricTestRunner::class)
class InterventionTasksTest {
    @Test
    fun typedTaskInputsReachTheServerWithTheTaskValidatedAndTheStopDone() { StandInServers().start().use { servers ->
        launchedToHome().use { scenario ->
            scenario.onActivity { it.roundStarted("drv-1", "rnd-1") }
            runUntil("the route menu") { "Boulangerie Martin" in screenTexts() }
            swipeUntil("the intervention's card, after the event's, in the route menu", "Boulangerie Martin") {
                screenTexts().let { it.indexOf("Encombrant signalé") in 0 until it.lastIndexOf("Boulangerie Martin") }
            }
            generateSequence(screenNodes().last(showing("Boulangerie Martin"))) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!()
            runUntil("the card's actions") { "Infos" in screenTexts() }
            tap("Infos")
            runUntil("the stop's sheet") { "Échanger le bac cassé" in screenTexts() }
            swipeUntil("the task in the stop's sheet", "Échanger le bac cassé") { screenTexts().containsAll(listOf("Échange de bac", "1 x Bac 660 L", "Bacs livrés")) }
            typeIn("Nombre", "2")
            typeIn("Bacs livrés", "3")
            runUntil("the inputs from Room and the stop done in the sheet") { field("Nombre")?.text() == "2" && field("Bacs livrés")?.text() == "3.0" && "Fait" in screenTexts() }

            fun sent(name: String) = servers.rest.liveUpdates.flatMap { u -> u.getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty() }
            runUntil("the app's update with the task's inputs and its stamp", 90) {
                sent("taskContainerDefinitionsRealised").any { it["entityNumber"]?.asInt == 2 } && sent("reportUnitsRealised").any { it["value"]?.asFloat == 3f }
                    && sent("tasksRealised").any { it["validatedAt"]?.isJsonNull == false }
            }
        }
    } }

    private fun showing(label: String) = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }

    /** Swipes up the list holding [shown] (the route menu's, the sheet's) until [done]. */
    private fun swipeUntil(what: String, shown: String, done: () -> Boolean) {
        fun holds(n: SemanticsNode): Boolean = showing(shown)(n) || n.children.any(::holds)
        val list = screenNodes().last { SemanticsActions.ScrollBy in it.config && holds(it) }
        runUntil(what) { done() || list.config[SemanticsActions.ScrollBy].action!!(0f, 100f).let { false } }
    }

    /** The text field of the input card captioned [label], drawn once the card is tapped or holds a value. */
    private fun field(label: String) = screenNodes().first(showing(label)).parent!!.children.firstOrNull { SemanticsActions.SetText in it.config }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.EditableText)?.text

    /** Taps the input card captioned [label], types [value] in its field and presses the keyboard's Done, which commits it. */
    private fun typeIn(label: String, value: String) {
        tap(label)
        runUntil("the field of '$label' focused") { field(label)?.config?.getOrNull(SemanticsProperties.Focused) == true }
        field(label)!!.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        field(label)!!.config[SemanticsActions.OnImeAction].action!!()
        runUntil("'$label' committed") { field(label)?.config?.getOrNull(SemanticsProperties.Focused) == false }
    }
}
