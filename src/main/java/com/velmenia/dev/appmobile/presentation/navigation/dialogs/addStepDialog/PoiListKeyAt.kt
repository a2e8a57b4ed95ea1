package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

// Maps a lazy list index to the key of the POI at that index.
class PoiListKeyAt(
  internal val key: (kotlin.Any?) -> kotlin.Any,
  internal val items: kotlin.collections.List<com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi>
) : kotlin.Function1<kotlin.Int, kotlin.Any> {
  /**
   * An index outside items throws. The key function should give each POI a distinct value.
   */
  public override operator fun invoke(index: kotlin.Int): kotlin.Any = key.invoke(items[index])
}
