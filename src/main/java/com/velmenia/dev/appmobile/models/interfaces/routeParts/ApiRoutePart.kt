package com.velmenia.dev.appmobile.models.interfaces.routeParts

/**
 * A route part that can be turned into its map or its navigation form.
 */
interface ApiRoutePart : BaseRoutePart{
    fun getCollectInstruction():String

    fun toMaps():MapsRoutePart
    fun toNavi():NaviRoutePart
}
