package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

// Maps a lazy list index to the content type of the POI at that index.
class PoiListContentTypeAt(
  internal val contentType: (kotlin.Any?) -> kotlin.Any?,
  internal val items: kotlin.collections.List<com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi?>
) : kotlin.Function1<kotlin.Int, kotlin.Any?> {
  /**
   * Unlike the other mappers, items may hold null here, and a null item reaches contentType as is.
   */
  public override operator fun invoke(index: kotlin.Int): kotlin.Any? = contentType.invoke(
      items[index])
}
