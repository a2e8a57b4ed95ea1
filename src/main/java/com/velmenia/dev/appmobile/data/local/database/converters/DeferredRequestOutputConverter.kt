/*
 * Stores a DeferredRequestOutput as JSON, relying on the ConverterGsonBuilder Gson to tag the
 * concrete subtype with its "type" label and to restore it.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestOutput

class DeferredRequestOutputConverter {
    private val gson: Gson = ConverterGsonBuilder.create()

    @TypeConverter
    fun fromDeferredRequestOutput(value: DeferredRequestOutput): String = gson.toJson(value)

    /**
     * The return type is nullable because the text "null" deserializes to null.
     */
    @TypeConverter
    fun toDeferredRequestOutput(value: String): DeferredRequestOutput? = gson.fromJson(value, DeferredRequestOutput::class.java)

}
