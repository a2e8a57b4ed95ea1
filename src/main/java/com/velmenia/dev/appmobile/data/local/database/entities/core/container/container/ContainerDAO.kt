/*
 * Room queries over the container table, each read returned as a Flow that emits again when the
 * tables it reads change. Lookups by id or reference load a container alone or with its Stream and
 * ContainerDefinition. Itinerary queries reach containers through roundpart by matching
 * idProducingPlace to roundpart.id.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container.container

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerCountByDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithIdProducingPlaceAndStreamAndDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithStreamAndDefinition
import kotlinx.coroutines.flow.Flow

@Dao
interface ContainerDAO {
    @Transaction
    @Query("SELECT * FROM container where id = :id")
    fun getById(id: String): Flow<Container?>

    @Transaction
    @Query("SELECT * FROM container where id = :id")
    fun getByIdWithStreamAndDefinition(id: String): Flow<ContainerWithStreamAndDefinition?>

    /**
     * reference is not the key, so when several rows share it this single-result Flow emits the
     * first row returned, and null when none match.
     */
    @Transaction
    @Query("SELECT * FROM container where reference = :reference")
    fun getByReference(reference: String): Flow<ContainerWithStreamAndDefinition?>

    @Transaction
    @Query(
        """SELECT * FROM container 
            where container.reference = :reference AND container.idProducingPlace IS NOT NULL
            """
    )
    fun getByReferenceWithIdProducingPlace(reference: String): Flow<ContainerWithIdProducingPlaceAndStreamAndDefinition?>

    /**
     * REPLACE deletes any row with a clashing key before inserting, so an existing id is
     * overwritten in full.
     */
    @Insert(onConflict = REPLACE)
    suspend fun upsert(container: Container)

    @Insert(onConflict = REPLACE)
    suspend fun upsertMany(containers: List<Container>)

    @Transaction
    @Query(
        """SELECT * FROM container 
        JOIN roundpart on container.idProducingPlace = roundpart.id 
        WHERE roundpart.idRound = :idItinerary"""
    )
    fun getManyByIdItinerary(idItinerary: String): Flow<List<ContainerWithStreamAndDefinition>>

    /**
     * The inner joins drop containers without a matching roundpart. Grouping by definition id
     * gives one row per definition: three containers of A and two of B yield (A, 3) and (B, 2),
     * and definitions with no containers are absent.
     */
    @Transaction
    @Query(
        """SELECT containerdefinition.label as definitionLabel, containerdefinition.logoSvg as definitionLogoSvg, 
            COUNT(*) as count FROM container
        JOIN roundpart on container.idProducingPlace = roundpart.id
        JOIN containerdefinition on container.idContainerDefinition  = containerdefinition.id 
        WHERE roundpart.idRound = :idItinerary GROUP BY  containerdefinition.id"""
    )
    fun getContainerCountByDefinition(idItinerary: String): Flow<List<ContainerCountByDefinition>>

}
