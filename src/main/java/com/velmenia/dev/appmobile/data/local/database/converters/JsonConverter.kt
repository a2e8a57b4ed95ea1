/*
 * Base class for converters that turn one model type, or a list of that type, into JSON text and
 * back, using a Gson from ConverterGsonBuilder.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken

/**
 * The clazz field drives single-value reads. The typeToken field carries the full List<T> type,
 * which erasure would otherwise lose when reading lists.
 */
sealed class JsonConverter<T>(
    private val clazz: Class<T>,
    private val typeToken: TypeToken<List<T>>,
) {
    private val gson = ConverterGsonBuilder.create()

    @TypeConverter
    fun fromListModel(model: List<T>): String = gson.toJson(model)

    @TypeConverter
    fun toListModel(string: String): List<T> = gson.fromJson(string, typeToken.type)

    @TypeConverter
    fun fromModel(model: T): String = gson.toJson(model)

    @TypeConverter
    fun toModel(string: String): T = gson.fromJson(string, clazz)
}
