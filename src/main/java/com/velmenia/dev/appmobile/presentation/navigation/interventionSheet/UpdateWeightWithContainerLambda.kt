/*
 * Captures a task id, a container definition id and a nullable weight, and when invoked forwards
 * all three unchanged to the use case's weight update.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

class UpdateWeightWithContainerLambda(
    private val viewModel: InterventionViewModel,
    private val value: Float?,
    private val idTaskRealised: String,
    private val idTaskContainerDefinitionRealised: String
) {
    suspend operator fun invoke() {
        viewModel.updateTaskUseCase.updateWeight(
            value = value,
            idTaskRealised = idTaskRealised,
            idTaskContainerDefinitionRealised = idTaskContainerDefinitionRealised
        )
    }
}
