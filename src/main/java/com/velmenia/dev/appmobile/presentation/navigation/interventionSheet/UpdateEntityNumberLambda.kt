/*
 * Captures a task id and an entity number, and passes both unchanged, null included, to the view
 * model's task update use case when invoked.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

class UpdateEntityNumberLambda(
    private val viewModel: InterventionViewModel,
    private val value: Int?,
    private val idTaskRealised: String
) {
    suspend operator fun invoke() {
        viewModel.updateTaskUseCase.updateEntityNumber(
            value = value,
            idTaskRealised = idTaskRealised
        )
    }
}
