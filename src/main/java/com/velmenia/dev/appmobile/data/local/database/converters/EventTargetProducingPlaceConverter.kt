/*
 * Lets the database keep EventTargetProducingPlace values, alone or in lists, as JSON through
 * JsonConverter, which is given the class and its list type.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventTargetProducingPlace

class EventTargetProducingPlaceConverter: JsonConverter<EventTargetProducingPlace>(
    EventTargetProducingPlace::class.java,
    object : TypeToken<List<EventTargetProducingPlace>>() {}
)
