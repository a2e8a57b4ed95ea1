/*
 * Actions that drive how weighings are matched to containers: load the containers, add a new
 * weighing, or move a weighing from one container to another.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised

sealed class ContainerWeighingAction {
    data class InitWithContainers(val containers: List<ContainerWithRealised>): ContainerWeighingAction()
    data class AddWeighing(val weighing: Weighing): ContainerWeighingAction()
    /**
     * Either container may be null.
     */
    data class ChangeAssociatedContainer(
        val weighing: Weighing,
        val currentContainer: ContainerWithRealised?,
        val nextContainer: ContainerWithRealised?
    ): ContainerWeighingAction()
}
