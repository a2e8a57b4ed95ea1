/*
 * Lets the database keep ContainerLastFillingRate values, single or in lists, as JSON, using the
 * class and list token handed to JsonConverter.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import com.google.common.reflect.TypeToken
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerLastFillingRate

class ContainerLastFillingRateConverter: JsonConverter<ContainerLastFillingRate>(
    ContainerLastFillingRate::class.java,
    object : TypeToken<List<ContainerLastFillingRate>>() {}
)
