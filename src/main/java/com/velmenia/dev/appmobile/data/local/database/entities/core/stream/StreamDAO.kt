package com.velmenia.dev.appmobile.data.local.database.entities.core.stream

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/** Provides an interface to manage [Stream], using SQL. */
@Dao
interface StreamDAO {
    /* -- Insert -- */

    /**
     * Insert a list of [Stream] into the database, replaces existing rows, constrained by primary keys.
     *
     * @param streams list of new streams
     */
    @Upsert
    suspend fun upsertMany(streams: List<Stream>)

    /* -- Select -- */

    /**
     * Retrieve a stream according to its [StreamId].
     *
     * @param id the stream id to retrieve
     * @return the corresponding stream
     */
    @Query(
        """
        SELECT * FROM stream
            WHERE id = :id
    """,
    )
    /**
     * Fails with an error instead of emitting when no row has this id; re-emits on any stream
     * table change.
     */
    fun getById(id: StreamId): Flow<Stream>

    /**
     * Retrieve a list of [Stream] used by the containers of a producing place.
     *
     * @param idProducingPlace the producing place id to retrieve
     * @return the corresponding streams
     */
    @Query(
        """
        SELECT stream.* FROM stream
            JOIN container ON container.id_stream = stream.id
            WHERE container.id_producing_place = :idProducingPlace
    """,
    )
    /**
     * One row per matching container, so a stream shared by several containers is repeated;
     * re-emits when stream or container changes.
     */
    fun getByIdProducingPlace(idProducingPlace: String): Flow<List<Stream>>

    /** Retrieve all [Stream] from the database. */
    @Query(
        """
        SELECT * FROM stream  
    """,
    )
    /**
     * Emits an empty list when the table is empty.
     */
    fun getAll(): Flow<List<Stream>>

    /** Delete all [Stream] from the database. */
    @Query("DELETE FROM stream")
    suspend fun deleteAll()
}
