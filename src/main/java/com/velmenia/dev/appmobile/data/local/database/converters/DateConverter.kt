package com.velmenia.dev.appmobile.data.local.database.converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a Date as its epoch milliseconds.
 */
class DateConverter {
    @TypeConverter
    fun fromDate(date: Date): Long = date.time

    @TypeConverter
    fun toDate(time: Long): Date = Date(time)
}
