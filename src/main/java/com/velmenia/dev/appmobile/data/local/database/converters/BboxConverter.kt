/*
 * Stores Bbox values and lists of Bbox values as JSON text through the shared JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.models.Bbox

class BboxConverter: JsonConverter<Bbox>(Bbox::class.java, object : TypeToken<List<Bbox>>() {})
