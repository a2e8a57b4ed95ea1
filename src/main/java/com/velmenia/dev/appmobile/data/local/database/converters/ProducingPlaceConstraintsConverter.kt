/*
 * Keeps ProducingPlaceConstraints values, single or in lists, as JSON text by passing the class
 * and its list token to JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceConstraints

class ProducingPlaceConstraintsConverter: JsonConverter<ProducingPlaceConstraints>(
    ProducingPlaceConstraints::class.java,
    object : TypeToken<List<ProducingPlaceConstraints>>() {}
)
