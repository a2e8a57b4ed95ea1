/*
 * Stores a list of doubles as a JSON array using a plain Gson without the polymorphic factories,
 * and reads empty text back as an empty list.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson

class DoubleListConverter {
    private val gson: Gson = Gson()

    @TypeConverter
    fun fromDoubleList(value: List<Double>?): String = gson.toJson(value)

    @TypeConverter
    fun toDoubleList(value: String?): List<Double> {
        if (value.isNullOrEmpty()) {
            return emptyList()
        }
        val listType = object : TypeToken<List<Double>>() {}.type
        // fromDoubleList writes "null" for a null list, and Gson reads that text back as null, so
        // the elvis returns an empty list and null never round-trips.
        return gson.fromJson<List<Double>>(value, listType) ?: emptyList()
    }
}
