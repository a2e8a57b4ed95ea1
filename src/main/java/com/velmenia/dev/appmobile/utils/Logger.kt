/*
 * Debug logging helpers. logger joins its arguments with commas under the tag DEBUG, log logs a
 * value and returns it unchanged, and queryLogger attaches a Room query callback.
 */
package com.velmenia.dev.appmobile.utils

import android.util.Log

import androidx.room.RoomDatabase

import java.util.concurrent.Executors

fun logger(vararg content: Any?) =
    Log.d("DEBUG", content.joinToString { it.toString() })

fun <T> T.log(transform: (T) -> String = { it.toString() }): T {
    logger(transform(this))
    return this
}

// Registers a query callback that does nothing with the queries
fun <T : RoomDatabase> RoomDatabase.Builder<T>.queryLogger() =
    this.setQueryCallback(RoomDatabase.QueryCallback { sqlQuery, bindArgs ->
    }, Executors.newSingleThreadExecutor())
