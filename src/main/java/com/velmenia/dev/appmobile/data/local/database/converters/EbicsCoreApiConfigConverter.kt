/*
 * Keeps EbicsCoreApiConfig values, single or in lists, as JSON text through JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.models.EbicsCoreApiConfig

class EbicsCoreApiConfigConverter: JsonConverter<EbicsCoreApiConfig>(EbicsCoreApiConfig::class.java, object : TypeToken<List<EbicsCoreApiConfig>>() {})
