/*
 * Runs a block over a list in chunks whose default size depends on API level, all inside one Room
 * transaction, so a failing chunk rolls back every chunk.
 */
package com.velmenia.dev.appmobile.data.local.database

import android.os.Build
import androidx.room.withTransaction

val SQLITE_MAX_VARIABLE_NUMBER = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
    32765
else
    998

suspend fun <T> UnicoDatabase.runInChunkedTransaction(
    input: List<T>,
    chunkSize: Int = SQLITE_MAX_VARIABLE_NUMBER,
    block: suspend (List<T>) -> Unit,
) {
    withTransaction {
        input.chunked(chunkSize).forEach {
            block(it)
        }
    }
}
