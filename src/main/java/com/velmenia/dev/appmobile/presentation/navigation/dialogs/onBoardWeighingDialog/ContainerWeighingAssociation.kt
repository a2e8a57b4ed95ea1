/*
 * Pairs one weighing with one container; either side may be null, so a pairing can be partial.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised

data class ContainerWeighingAssociation(
    val weighing: Weighing?,
    val container: ContainerWithRealised?
)
