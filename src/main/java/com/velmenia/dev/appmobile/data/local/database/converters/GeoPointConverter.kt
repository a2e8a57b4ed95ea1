/*
 * Stores GeoPoint values and GeoPoint lists as JSON through JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.utils.geo.GeoPoint

class GeoPointConverter: JsonConverter<GeoPoint>(GeoPoint::class.java, object : TypeToken<List<GeoPoint>>() {})
