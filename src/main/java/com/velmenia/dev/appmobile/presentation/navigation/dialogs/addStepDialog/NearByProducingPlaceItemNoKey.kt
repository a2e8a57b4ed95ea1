package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

/** Item lambda that always returns null. */
internal object NearByProducingPlaceItemNoKey : (Any?) -> Any? {
    /**
     * The item is ignored, so every item gets the same null.
     */
    override fun invoke(item: Any?): Any? = null
}
