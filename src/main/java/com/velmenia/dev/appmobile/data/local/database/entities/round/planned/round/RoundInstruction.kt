/*
 * Holds one instruction of a round, with an id, its text and the addressed point, all exposed
 * through IGeoPointCommented.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round

import com.velmenia.dev.appmobile.data.local.models.IGeoPointCommented
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

data class RoundInstruction constructor(
    override val id: String,
    override val content: String,
    override val geoPoint: GeoPointAddressed,
) : IGeoPointCommented
