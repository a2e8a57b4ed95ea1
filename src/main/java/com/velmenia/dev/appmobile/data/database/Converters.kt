package com.velmenia.dev.appmobile.data.database

import androidx.room.TypeConverter
import java.util.Date

/** Database-wide converters for column types SQLite cannot store directly. */
class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
