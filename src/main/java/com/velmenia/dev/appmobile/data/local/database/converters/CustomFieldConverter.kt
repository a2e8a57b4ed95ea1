/*
 * Saves CustomField values, single or as lists, as JSON text, and rebuilds them through
 * JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.CustomField

class CustomFieldConverter: JsonConverter<CustomField>(CustomField::class.java, object : TypeToken<List<CustomField>>() {})
