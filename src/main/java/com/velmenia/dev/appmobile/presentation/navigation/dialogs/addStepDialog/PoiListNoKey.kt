/*
 * Key function that returns null for every item, giving no key.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

object PoiListNoKey : kotlin.Function1<kotlin.Any?, kotlin.Nothing?> {
  public override operator fun invoke(item: Any?): Nothing? = null
}
