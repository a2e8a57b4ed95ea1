/*
 * Captures a task id and a nullable weight, and passes both unchanged to the use case's weight
 * update when invoked.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

class UpdateWeightLambda(
    private val viewModel: InterventionViewModel,
    private val value: Float?,
    private val idTaskRealised: String
) {
    suspend operator fun invoke() {
        viewModel.updateTaskUseCase.updateWeight(
            value = value,
            idTaskRealised = idTaskRealised
        )
    }
}
