/*
 * Holds one integer weight reading with its Long time value.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog

data class Weighing(
    val time: Long,
    val weight: Int
)
