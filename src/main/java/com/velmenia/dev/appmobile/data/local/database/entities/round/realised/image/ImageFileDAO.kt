/*
 * Room DAO that runs each image's upload cycle. Rows are saved with upsert and soft-deleted
 * through updateIsDeleted. getNotUploaded lists the rows to upload, the updateManySentDate queries
 * stamp them once sent, and the removeIfDeleted queries remove flagged rows for good. Route parts
 * and containers are linked to images through nested IN subqueries over link tables.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velmenia.dev.appmobile.utils.now
import kotlinx.coroutines.flow.Flow

@Dao
interface ImageFileDAO {
    /**
     * REPLACE overwrites any row with the same id, so one call serves both insert and update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(imageFile: ImageFile)

    @Delete
    suspend fun delete(imageFile: ImageFile)

    @Query("DELETE FROM ImageFile")
    suspend fun deleteAll()

    /**
     * Also refreshes updatedDate, by default to now(), which normally lifts it above sentDate so
     * getNotUploaded picks the row up again.
     */
    @Query("UPDATE ImageFile SET isDeleted = :isDeleted, updatedDate = :updatedDate WHERE id = :id")
    suspend fun updateIsDeleted(id: String, isDeleted: Boolean, updatedDate: Long = now())

    /**
     * Removes only rows already flagged isDeleted. The OR sits inside the ProducerPicture
     * subquery. An image matches when it is the routePartRealisedPicture of a ProducerPicture
     * whose own id is in the list, or whose media also appears on a ProducingPartRealisedPicture
     * whose container is reached via ContainerToCollectRealisedEvent, ContainerCollectedCrossRef
     * and ContainerToCollect.
     */
    @Query("DELETE FROM ImageFile WHERE isDeleted = 1 AND id IN (SELECT routePartRealisedPicture FROM ProducerPicture WHERE id IN(:idsRoutePartRealised) OR media IN (SELECT media FROM ProducingPartRealisedPicture WHERE container IN (SELECT idContainer FROM ContainerToCollect WHERE id IN (SELECT idContainerToCollect FROM ContainerCollectedCrossRef WHERE idContainerCollected IN (SELECT id FROM ContainerToCollectRealisedEvent WHERE idRoutePartRealised IN (:idsRoutePartRealised))))))")
    suspend fun removeIfDeletedByIdRoutePartRealised(idsRoutePartRealised: List<String>)

    /**
     * Same purge of flagged rows, keyed directly on ProducingPartRealisedPicture.container.
     */
    @Query("DELETE FROM ImageFile WHERE isDeleted = 1 AND id IN (SELECT media FROM ProducingPartRealisedPicture WHERE container IN (:idsContainerRealised))")
    suspend fun removeIfDeletedByIdContainerRealised(idsContainerRealised: List<String>)

    /**
     * Once sentDate is at least updatedDate, the row drops out of getNotUploaded until it changes
     * again.
     */
    @Query("UPDATE ImageFile SET sentDate = :sentDate WHERE id IN (:ids)")
    suspend fun updateManySentDate(ids: List<String>, sentDate: Long)

    /**
     * Stamps images found through the same container chain as the purge above, without its
     * ProducerPicture branch.
     */
    @Query("UPDATE ImageFile SET sentDate = :sentDate WHERE id IN (SELECT media FROM ProducingPartRealisedPicture WHERE container IN (SELECT idContainer FROM ContainerToCollect WHERE id IN (SELECT idContainerToCollect FROM ContainerCollectedCrossRef WHERE idContainerCollected IN (SELECT id FROM ContainerToCollectRealisedEvent WHERE idRoutePartRealised IN (:idsRoutePartRealised)))))")
    suspend fun updateManySentDateByIdsRoutePartRealised(idsRoutePartRealised: List<String>, sentDate: Long)

    @Query("UPDATE ImageFile SET sentDate = :sentDate WHERE id IN (SELECT media FROM ProducingPartRealisedPicture WHERE container IN (:idsContainerRealised))")
    suspend fun updateManySentDateByIdsContainerRealised(idsContainerRealised: List<String>, sentDate: Long)

    @Query("SELECT * FROM ImageFile WHERE id = :id")
    fun getById(id: String): Flow<ImageFile?>

    /**
     * Walks from RoutePartRealised to RoutePart to Producer and returns that producer's idPhoto
     * image. The outer "id =" takes a scalar subquery, so only its first row counts, and null is
     * emitted when nothing matches.
     */
    @Query("""
        SELECT * FROM ImageFile
        WHERE id = 
        (SELECT idPhoto FROM Producer 
        WHERE id IN 
        (SELECT idProducer FROM RoutePart 
        WHERE id IN (SELECT idRoutePart FROM RoutePartRealised WHERE id = :idRoutePartRealised)))
    """)
    fun getByIdRoutePartRealised(idRoutePartRealised: String): Flow<ImageFile?>

    @Query("SELECT * FROM ImageFile WHERE id IN (:ids) ORDER BY id")
    fun getManyByIds(ids: List<String>): Flow<List<ImageFile>>

    /**
     * Upload queue, oldest change first. A row qualifies when updatedDate > sentDate and its path
     * starts with content or /upload, or it has a File row. It must also be referenced from File,
     * NewEventPictureCrossRef or PictureTechDossier.idDossierTech, whatever its dates.
     */
    @Query(
        """
            SELECT * FROM ImageFile 
            WHERE updatedDate > sentDate
            AND (path like 'content%' OR (EXISTS (SELECT * FROM File WHERE imageFile = ImageFile.id)) OR path like '/upload%')
            AND (EXISTS (SELECT * FROM File WHERE imageFile = ImageFile.id)
                OR EXISTS (SELECT * FROM NewEventPictureCrossRef WHERE idPicture = ImageFile.id)
                OR EXISTS (SELECT * FROM PictureTechDossier WHERE idDossierTech = ImageFile.id)
            ) 
            ORDER BY updatedDate ASC
        """
    )
    fun getNotUploaded(): Flow<List<ImageFile>>

    /**
     * One cover per producing place: File rows with a non-empty idProducingPlace are grouped, and
     * MAX(imageFile) picks the image id with the highest string value, e.g. 'a1' and 'b2' give
     * 'b2'.
     */
    @Query("""
        SELECT *, idProducingPlace FROM ImageFile 
        INNER JOIN (
            SELECT idProducingPlace, MAX(id) as id, MAX(imageFile) as idImageFile 
            FROM File
            WHERE idProducingPlace != ''
            GROUP BY idProducingPlace
        ) file ON ImageFile.id = file.idImageFile
    """)
    fun getProducingPlaceCovers(): Flow<List<ProducingPlaceCover>>
}
