/*
 * Converts EventTargetContainer objects and lists of them to JSON and back, using the class and
 * list token given to JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.EventTargetContainer

class EventTargetContainerConverter: JsonConverter<EventTargetContainer>(EventTargetContainer::class.java, object : TypeToken<List<EventTargetContainer>>() {})
