/*
 * Maps a PoiDefinitionDto to a PoiDefinition entity field by field, so a null logoSvg stays null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition

fun PoiDefinitionDto.toPoiDefinition(): PoiDefinition = PoiDefinition(
    id = this.id,
    label = this.label,
    logoSvg = this.logoSvg,
)
