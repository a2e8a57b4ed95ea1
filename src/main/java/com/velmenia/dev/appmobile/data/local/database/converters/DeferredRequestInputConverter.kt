/*
 * Stores a DeferredRequestInput as JSON, relying on the ConverterGsonBuilder Gson to record the
 * concrete subtype by its "type" label and to resolve it again.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestInput

class DeferredRequestInputConverter {
    private val gson: Gson = ConverterGsonBuilder.create()

    @TypeConverter
    fun fromDeferredRequestInput(value: DeferredRequestInput): String = gson.toJson(value)

    /**
     * The return type is nullable because Gson yields null for the JSON literal null.
     */
    @TypeConverter
    fun toDeferredRequestInput(value: String): DeferredRequestInput? = gson.fromJson(value, DeferredRequestInput::class.java)

}
