/*
 * Saves Juncture values, single or as lists, as JSON text through JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Juncture

class JunctureConverter: JsonConverter<Juncture>(Juncture::class.java, object : TypeToken<List<Juncture>>() {})
