/*
 * Stores GeoPointAddressed values and lists of them as JSON text through JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

class GeoPointAddressedConverter: JsonConverter<GeoPointAddressed>(GeoPointAddressed::class.java, object : TypeToken<List<GeoPointAddressed>>() {})
