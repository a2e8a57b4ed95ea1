/*
 * A function that returns null for any argument it receives.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo

object ContainerCountByDefinitionItemsNullKey : Function1<Any?, Void?> {
    override operator fun invoke(any: Any?): Void? = null
}
