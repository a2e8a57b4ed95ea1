package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

// Maps a lazy list index to the content type of the outlet at that index.
class OutletListContentTypeAt(
    internal val contentType: (kotlin.Any?) -> kotlin.Any?,
    internal val items: kotlin.collections.List<com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet>
) : kotlin.Function1<kotlin.Int, kotlin.Any?> {
  /**
   * Throws IndexOutOfBoundsException for an index outside items; contentType receives the outlet,
   * not the index.
   */
  public override operator fun invoke(index: kotlin.Int): kotlin.Any? = contentType.invoke(
      items[index])
}
