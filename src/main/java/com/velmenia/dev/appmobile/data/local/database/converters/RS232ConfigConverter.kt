/*
 * Stores RS232Config values and lists of them as JSON text through JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.models.RS232Config

class RS232ConfigConverter: JsonConverter<RS232Config>(RS232Config::class.java, object : TypeToken<List<RS232Config>>() {})
