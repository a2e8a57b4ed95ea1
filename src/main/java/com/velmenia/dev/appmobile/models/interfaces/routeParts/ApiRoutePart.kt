/*
 * Route part carrying a collect instruction, convertible to map and navigation forms.
 */
package com.velmenia.dev.appmobile.models.interfaces.routeParts

interface ApiRoutePart : BaseRoutePart{
    val collectInstruction: String?

    fun toMaps():MapsRoutePart
    fun toNavi():NaviRoutePart
}
