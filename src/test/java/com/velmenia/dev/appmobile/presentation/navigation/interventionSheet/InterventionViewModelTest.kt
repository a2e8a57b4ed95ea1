package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.firstWithin
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job #21: at the intervention stop of round rnd-1 (itinerary it-1, task T-001 "Échange de bac" with report unit
 * "Bacs livrés"), the crew fills the task's checklist in the intervention sheet: the inputs land in Room through
 * UpdateTaskUseCase, the task gets its validation stamp and the stop is marked done.
 */
@RunWith(RobolectricTestRunner::class)
class InterventionViewModelTest {
    @Test
    fun fillingATaskStoresItsInputsValidatesItAndMarksTheStopDone() { StandInServers().start().use {
        launchedToHome().use { scenario ->
            lateinit var p: ViewModelProvider
            lateinit var round: RoundRealised
            scenario.onActivity { p = ViewModelProvider(it); round = it.roundStarted("drv-1", "rnd-1") }

            val vm = p[InterventionViewModel::class.java]
            val stop = vm.dep<RoutePartRepository>().getByIdItinerary(round.idItinerary).firstWithin()!!
                .single { it.type == RoutePartType.INTERVENTION }
            vm.setIdInterventionRoutePart(stop.id)
            val task = awaitValue("the stop's tasks") { vm.tasksWithRealised.firstWithin()?.singleOrNull()?.takeIf { it.reportUnitsWithRealised.isNotEmpty() } }
            assertEquals("Échange de bac", task.taskPojo.taskDefinition.label)
            assertNull(task.taskRealised.validatedAt)
            assertFalse(vm.routePartRealisedDoneState.value)
            val delivered = task.reportUnitsWithRealised.single { it.reportUnit.label == "Bacs livrés" }

            vm.getTaskActions(task.taskRealised.id).updateEntityNumber(2)
            vm.getTaskActions(task.taskRealised.id).updateReportUnitRealised(3f, delivered.reportUnitRealised.id)

            val filled = awaitValue("the task filled in Room") {
                vm.tasksWithRealised.firstWithin()?.single()?.takeIf { t ->
                    t.taskRealised.entityNumber == 2 && t.reportUnitsWithRealised.single().reportUnitRealised.value == 3f
                }
            }
            assertEquals(task.taskRealised.id, filled.taskRealised.id)
            assertNotNull(filled.taskRealised.validatedAt)
            awaitValue("the stop marked done") { vm.routePartRealisedDoneState.value.takeIf { it } }
        }
    } }
}
