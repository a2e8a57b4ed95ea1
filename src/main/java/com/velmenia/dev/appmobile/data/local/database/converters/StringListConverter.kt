/*
 * Lets Room keep a List<String> in a single text column by writing it out as a JSON array with
 * Gson and parsing it back when read.
 */
package com.velmenia.dev.appmobile.data.local.database.converters

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson

class StringListConverter {

    @TypeConverter
    fun fromListString(model : List<String>): String {
        return Gson().toJson(model)
    }

    @TypeConverter
    fun toListString(string : String) : List<String>{
        // The anonymous subclass keeps the generic List<String> type, which erasure would
        // otherwise drop, so Gson can rebuild the list.
        val typeToken = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(string,typeToken)
    }
}
