/*
 * Captures a task id, a container definition id and an entity number, and when invoked forwards
 * all three unchanged to the view model's task update use case.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

class UpdateEntityNumberWithContainerLambda(
    private val viewModel: InterventionViewModel,
    private val value: Int?,
    private val idTaskRealised: String,
    private val idTaskContainerDefinitionRealised: String
) {
    suspend operator fun invoke() {
        viewModel.updateTaskUseCase.updateEntityNumber(
            value = value,
            idTaskRealised = idTaskRealised,
            idTaskContainerDefinitionRealised = idTaskContainerDefinitionRealised
        )
    }
}
