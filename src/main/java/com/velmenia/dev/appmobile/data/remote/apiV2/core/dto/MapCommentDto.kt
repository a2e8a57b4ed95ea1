/*
 * Map comment data that implements IGeoPointCommented, so it can be passed wherever that interface
 * is expected.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto

import com.velmenia.dev.appmobile.data.local.models.IGeoPointCommented
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

data class MapCommentDto(
    override val id: String,
    override val content: String,
    override val geoPoint: GeoPointAddressed
): IGeoPointCommented
