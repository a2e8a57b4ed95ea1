/*
 * Captures a task id and a nullable Long, and forwards both to the use case's validated-at update
 * when invoked.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

class UpdateValidatedAtLambda(private val viewModel: InterventionViewModel, private val idTaskRealised:String, private val value: Long?) {
    suspend operator fun invoke(){
        viewModel.updateTaskUseCase.updateValidatedAt(
            id = idTaskRealised,
            value = value
        )
    }
}
