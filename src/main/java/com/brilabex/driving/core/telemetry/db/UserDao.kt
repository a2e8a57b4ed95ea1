/*
 * Creates and looks up local User rows by their external ids.
 */
package com.brilabex.driving.core.telemetry.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface UserDao {

    @Insert
    suspend fun insert(user: User): Long

    /**
     * Returns null when the pair is not stored yet.
     */
    @Query("SELECT * FROM User WHERE userId=:userId AND clientId=:clientId LIMIT 1")
    suspend fun getUser(userId: String, clientId: String): User?
}
