/*
 * Captures a task id, a report unit id and a nullable float value, and when invoked forwards them
 * unchanged to the use case's report unit update.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

class UpdateReportUnitRealisedLambda(
    private val viewModel: InterventionViewModel,
    private val value: Float?,
    private val idTaskRealised: String,
    private val idReportUnitRealised: String
) {
    suspend operator fun invoke() {
        viewModel.updateTaskUseCase.updateReportUnitRealised(
            value = value,
            idTaskRealised = idTaskRealised,
            idReportUnitRealised = idReportUnitRealised
        )
    }
}
