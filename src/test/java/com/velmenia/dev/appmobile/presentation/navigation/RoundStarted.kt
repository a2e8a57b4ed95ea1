package com.velmenia.dev.appmobile.presentation.navigation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.brilabex.sdk.api.Api
import com.google.gson.JsonObject
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenNodes
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.stubs.server.Seed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * From the home screen, the crew starts the round by taps: driver (its name from the stand-in's seed), no teammate, the
 * round, its planned vehicle, the check-in form where the seed has one (each required field answered: a box ticked, the
 * first allowed option, a number), then the navigation screen realises the round (outlet, route parts and containers
 * realised in Room) with the engine stand-in running. Returns the current round realised.
 */
fun MainActivity.roundStarted(idDriver: String, idRound: String): RoundRealised {
    fun JsonObject.rows(name: String) = getAsJsonArray(name).map { it.asJsonObject }
    fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString
    val seed = Seed.load()
    val driver = seed.rows("drivers").single { it.text("id") == idDriver }
    val round = seed.rows("rounds").single { it.text("id") == idRound }
    val vehicle = round.text("idVehiclePlanified")
    tapShown("Démarrer une tournée", "SÉLECTION DU CHAUFFEUR" to "${driver.text("lastname")!!.uppercase()} ${driver.text("firstname")}",
        "CONTINUER", "SÉLECTION DES ÉQUIPIERS" to "CONTINUER SANS ÉQUIPIER", "SÉLECTION DE LA TOURNÉE" to round.text("label")!!,
        "CONTINUER", "SÉLECTION DU VÉHICULE" to if (vehicle != null) "CONTINUER" else "CONTINUER SANS VÉHICULE")
    seed.rows("checkInForms").firstOrNull { f -> f.getAsJsonArray("idVehicles").any { it.asString == vehicle } }?.let { form ->
        runUntil("the check-in form") { "Validar" in screenTexts() }
        form.getAsJsonObject("form").rows("categories").flatMap { it.rows("fields") }.filter { it["isRequired"].asBoolean }.forEach { f ->
            val options = f.getAsJsonArray("options")?.map { it.asString }.orEmpty() - f.getAsJsonArray("blockingOptions")?.map { it.asString }.orEmpty().toSet()
            when (f.text("type")) {
                "CHECKBOX" -> tapBeside(f.text("label")!!, after = true)
                "SELECT", "MULTI_SELECT" -> tap(options.first())
                else -> screenNodes().dropWhile { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text == f.text("label") } }
                    .first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("1")) // the field under its label
            }
        }
        tap("Validar")
    }
    runUntil("the navigation screen") { viewModelStore.keys().any { it.endsWith(NavigationScreenViewModel::class.java.name) } }
    val navigation = ViewModelProvider(this)[NavigationScreenViewModel::class.java]
    val current = navigation.dep<RoundRealisedRepository>()
    val parts = navigation.dep<RoutePartRealisedRepository>()
    runUntil("the round realised, the engine running") {
        Api.isApplicationRunning(0) && runBlocking { current.getCurrent().first() }
            ?.let { it.idOutlet != null && runBlocking { parts.getManyByIdRoundRealised(it.id).first() }.isNotEmpty() } == true
    }
    runUntil("the HUD, shown once the engine has started") { "Ajouter" in screenTexts() }
    return runBlocking { current.getCurrent().first()!! }
}

/** Taps each label once shown; a pair waits for the screen showing its first text, then taps the second. */
internal fun tapShown(vararg steps: Any) = steps.forEach { step ->
    val (screen, label) = step as? Pair<*, *> ?: (step to step)
    runUntil("'$screen' then '$label' on screen") { screen in screenTexts() && label in screenTexts() }
    tap(label as String)
}

/** The flow's first value, or null when none comes within [ms] (the main looper does not run meanwhile). */
fun <T> Flow<T>.firstWithin(ms: Long = 300): T? = runBlocking { withTimeoutOrNull(ms) { first() } }

/** Runs the main looper until [read] gives a value, and returns it. */
fun <T : Any> awaitValue(what: String, seconds: Long = 60, read: () -> T?): T {
    var value: T? = null
    runUntil(what, seconds) { read()?.also { value = it } != null }
    return value!!
}
