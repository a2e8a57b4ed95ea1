/*
 * Applies edits to a realised task's inputs (entity number, weight, report unit values), either on
 * the task itself or on one of its container definitions. Each edit runs inside a Room transaction
 * and writes only when the stored value differs. Each effective write then re-derives the task's
 * validation timestamp and, when that timestamp is set, marks the task's route part done.
 * updateValidatedAt sets the timestamp explicitly, and clearing it also wipes every input tied to
 * the task.
 */
package com.velmenia.dev.appmobile.domain.useCases

import androidx.room.withTransaction
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.repositories.core.ReportUnitRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.core.TaskContainerDefinitionRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.core.TaskRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.utils.now
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class UpdateTaskUseCase @Inject constructor(
    private val taskRealisedRepository: TaskRealisedRepository,
    private val reportUnitRealisedRepository: ReportUnitRealisedRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val taskContainerDefinitionRealisedRepository: TaskContainerDefinitionRealisedRepository,
    private val database: UnicoDatabase
) {
    /**
     * Reading, comparing, writing and revalidating share one transaction, so a failure in any step
     * rolls back the whole edit.
     */
    suspend fun updateEntityNumber(value: Int?, idTaskRealised: String) {
        database.withTransaction {
            val taskRealised = taskRealisedRepository.getById(idTaskRealised).first()
            // If the task row is absent, the safe call yields null: a null value is then skipped,
            // while a non-null value is still written.
            if (taskRealised?.entityNumber != value) {
                taskRealisedRepository.setEntityNumber(idTaskRealised, value)
                updateValidatedAtOnInputChange(idTaskRealised)
            }
        }
    }

    /**
     * Compares against the container definition's stored number, but revalidates the owning task
     * rather than the container.
     */
    suspend fun updateEntityNumber(value: Int?, idTaskRealised: String, idTaskContainerDefinitionRealised: String) {
        database.withTransaction {
            val taskContainerDefinitionRealised = taskContainerDefinitionRealisedRepository
                .getById(idTaskContainerDefinitionRealised).first()
            if (taskContainerDefinitionRealised?.entityNumber != value) {
                taskContainerDefinitionRealisedRepository.setEntityNumber(idTaskContainerDefinitionRealised, value)
                updateValidatedAtOnInputChange(idTaskRealised)
            }
        }
    }

    suspend fun updateWeight(value: Float?, idTaskRealised: String) {
        database.withTransaction {
            val taskRealised = taskRealisedRepository.getById(idTaskRealised).first()
            // Equal values skip both the write and the revalidation. For example, stored 2.5f and
            // incoming 2.5f leave validatedAt untouched.
            if (taskRealised?.weight != value) {
                taskRealisedRepository.setWeight(idTaskRealised, value)
                updateValidatedAtOnInputChange(idTaskRealised)
            }
        }
    }

    suspend fun updateWeight(value: Float?, idTaskRealised: String, idTaskContainerDefinitionRealised: String) {
        database.withTransaction {
            val taskContainerDefinitionRealised = taskContainerDefinitionRealisedRepository
                .getById(idTaskContainerDefinitionRealised).first()
            if (taskContainerDefinitionRealised?.weight != value) {
                taskContainerDefinitionRealisedRepository.setWeight(idTaskContainerDefinitionRealised, value)
                updateValidatedAtOnInputChange(idTaskRealised)
            }
        }
    }

    /**
     * The report unit is looked up by its own id, but the revalidation targets the task id passed
     * alongside it.
     */
    suspend fun updateReportUnitRealised(value: Float?, idTaskRealised: String, idReportUnitRealised: String) {
        database.withTransaction {
            val reportUnit = reportUnitRealisedRepository.getById(idReportUnitRealised).first()
            if (reportUnit?.value != value) {
                reportUnitRealisedRepository.setValue(idReportUnitRealised, value)
                updateValidatedAtOnInputChange(idTaskRealised)
            }
        }
    }

    suspend fun updateValidatedAt(id: String, value: Long?) {
        database.withTransaction {
            taskRealisedRepository.setValidatedAt(id, value)
            // A null timestamp means the task is un-validated, so its own inputs and every report
            // unit and container value linked to it are reset.
            if (value == null) {
                taskRealisedRepository.setEntityNumber(id, null)
                taskRealisedRepository.setWeight(id, null)
                reportUnitRealisedRepository.resetValueByIdTaskRealised(id)
                taskContainerDefinitionRealisedRepository.resetValuesByIdTaskRealised(id)
            } else {
                // A missing task keeps the timestamp just written but skips marking the route
                // part. The labelled return exits only the transaction lambda.
                val taskRealised = taskRealisedRepository.getById(id).first() ?: return@withTransaction
                routePartRealisedRepository.setDone(taskRealised.idRoutePartRealised, true)
            }
        }
    }

    /**
     * Derives validatedAt from the current inputs, not from what was edited. It is called from
     * inside the outer transactions, so its work joins the same transaction.
     */
    private suspend fun updateValidatedAtOnInputChange(id: String) {
        database.withTransaction {
            var newValidatedAt: Long? = null

            // Task-level inputs are checked first, and container inputs only when the task has
            // none. For example, with the task's number and weight null but one container weight
            // at 3f, validatedAt still becomes now.
            if (taskRealisedRepository.isAnyInputNotNull(id)) {
                newValidatedAt = now()
            } else if (taskContainerDefinitionRealisedRepository.isAnyInputNotNull(id)) {
                newValidatedAt = now()
            }

            // Always written, so clearing the last non-null input resets validatedAt to null. The
            // route part's done flag is not changed in that case.
            taskRealisedRepository.setValidatedAt(id, newValidatedAt)
            if (newValidatedAt == null) return@withTransaction
            val realised = taskRealisedRepository.getById(id).first() ?: return@withTransaction
            routePartRealisedRepository.setDone(realised.idRoutePartRealised, true)
        }
    }
}
