/*
 * Injectable singleton wrapper: invoking it runs the suspending block inside a Room transaction on
 * UnicoDatabase and returns the block's result.
 */
package com.velmenia.dev.appmobile.data.local.database

import androidx.room.withTransaction
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DatabaseTransactionProvider @Inject constructor(
    private val database: UnicoDatabase
) {

    suspend operator fun <R> invoke(
        block: suspend () -> R
    ): R =
        database.withTransaction(block)
}
