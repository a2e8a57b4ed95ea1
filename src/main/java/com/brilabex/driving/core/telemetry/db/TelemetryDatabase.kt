package com.brilabex.driving.core.telemetry.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import java.util.Date

/**
 * Local store of the daily telemetry entries, per user, until UploadTelemetryWorker sends them
 * (file "telemetry_db", built in TelemetryManagerImpl; Room's kapt writes the _Impl).
 */
@Database(entities = [User::class, TelemetryEntry::class, TelemetrySettings::class], version = 1, exportSchema = false)
@TypeConverters(TelemetryConverters::class)
internal abstract class TelemetryDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun telemetryDao(): TelemetryDao
}

/**
 * Dates are stored as epoch milliseconds, the client info as its JSON.
 */
internal class TelemetryConverters {
    @TypeConverter
    fun fromDate(date: Date): Long = date.time

    @TypeConverter
    fun toDate(time: Long): Date = Date(time)

    @TypeConverter
    fun fromClientInfo(clientInfo: ClientInfo): String = Gson().toJson(clientInfo)

    @TypeConverter
    fun toClientInfo(json: String): ClientInfo = Gson().fromJson(json, ClientInfo::class.java)
}
