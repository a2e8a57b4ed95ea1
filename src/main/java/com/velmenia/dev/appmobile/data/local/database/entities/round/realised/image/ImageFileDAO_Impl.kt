/*
 * Keeps image records in table image_file, along with the queries that tie them to route parts
 * realised, containers realised, new events and producing place covers. Reads are Room Flows built
 * by __readMany, each re-running its SQL when any table it names changes; the single-image reads
 * wrap that list with createFlowFirst. Writes go through __write or the Room adapters, each in its
 * own write transaction. Soft deletion takes two steps: updateIsDeleted sets the flag, then the
 * removeIfDeleted methods delete only flagged rows linked to the given parents. Sync state comes
 * from comparing updated_date with sent_date.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Images live in table image_file. Pictures hang on route parts realised, containers realised and
 * new events through the *_picture_ref / new_event_picture_cross_ref tables; a producing place
 * cover is producing_place.id_local_cover.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ImageFileDAO_Impl(
  __db: RoomDatabase,
) : ImageFileDAO {
  private val __db: RoomDatabase = __db

  // Overwrites a stored row in place (INSERT, then UPDATE on a key conflict): an INSERT OR REPLACE
  // would delete it first, and the delete would cascade to the producing place whose cover it is
  // and to the picture links.
  private val __upsertAdapterOfImageFile: EntityUpsertAdapter<ImageFile> = EntityUpsertAdapter<ImageFile>(object : EntityInsertAdapter<ImageFile>() {
    protected override fun createQuery(): String =
        "INSERT INTO `image_file` (`id`,`path`,`url`,`sent_date`,`updated_date`,`is_deleted`) VALUES (?,?,?,?,?,?)"

    // The insert half shares its binding with the update half, so both write the six columns at
    // positions 1 to 6.
    protected override fun bind(statement: SQLiteStatement, entity: ImageFile) = __bindImageFile(statement, entity)
  }, object : EntityDeleteOrUpdateAdapter<ImageFile>() {
    protected override fun createQuery(): String =
        "UPDATE `image_file` SET `id` = ?,`path` = ?,`url` = ?,`sent_date` = ?,`updated_date` = ?,`is_deleted` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ImageFile) {
      __bindImageFile(statement, entity)
      // Position 7 is the WHERE id, a repeat of position 1, so an upsert never changes the key.
      statement.bindText(7, entity.id)
    }
  })

  private fun __bindImageFile(statement: SQLiteStatement, entity: ImageFile) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.path)
      val _tmpUrl: String? = entity.url
      // A missing url is stored as SQL NULL, which getNotUploaded tests with url IS NULL.
      if (_tmpUrl == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpUrl)
      }
      statement.bindLong(4, entity.sentDate)
      statement.bindLong(5, entity.updatedDate)
      statement.bindLong(6, if (entity.isDeleted) 1L else 0L)
  }

  private val __deleteAdapterOfImageFile: EntityDeleteOrUpdateAdapter<ImageFile> = object : EntityDeleteOrUpdateAdapter<ImageFile>() {
    protected override fun createQuery(): String = "DELETE FROM `image_file` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ImageFile) {
      statement.bindText(1, entity.id)
    }
  }

  public override suspend fun upsert(imageFile: ImageFile): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfImageFile.upsert(_connection, imageFile)
  }

  /**
   * Matches by id only, so the other fields of the passed object are ignored. An unknown id
   * deletes nothing.
   */
  public override suspend fun delete(imageFile: ImageFile): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfImageFile.handle(_connection, imageFile)
  }

  public override suspend fun deleteAll(): Unit = __write("DELETE FROM image_file") { }

  /**
   * Only flags the image; the row stays until a removeIfDeleted call reaches it through its links.
   * updated_date is also set, and getNotUploaded compares it with sent_date.
   */
  public override suspend fun updateIsDeleted(id: String, isDeleted: Boolean, updatedDate: Long): Unit =
      __write("UPDATE image_file SET is_deleted = ?, updated_date = ? WHERE id = ?") { _stmt ->
    _stmt.bindLong(1, if (isDeleted) 1L else 0L)
    _stmt.bindLong(2, updatedDate)
    _stmt.bindText(3, id)
  }

  /**
   * Soft-deleted pictures of these route parts realised, and of the containers realised in them.
   */
  public override suspend fun removeIfDeletedByIdRoutePartRealised(idsRoutePartRealised: List<String>): Unit {
    // The id list appears in two IN clauses, so it is bound twice. For ids [a, b], each clause
    // gets ?,? and the ids bind at positions 1-2 and again at 3-4.
    val _in: String = __placeholders(idsRoutePartRealised.size)
    __write("DELETE FROM image_file WHERE is_deleted = 1 AND id IN (SELECT id_picture FROM route_part_realised_picture_ref WHERE id_route_part_realised IN ($_in) UNION SELECT id_picture FROM container_realised_picture_ref WHERE id_container_realised IN (SELECT id FROM container_realised WHERE id_route_part_realised IN ($_in)))") { _stmt ->
      __bindTexts(_stmt, 1, idsRoutePartRealised)
      __bindTexts(_stmt, 1 + idsRoutePartRealised.size, idsRoutePartRealised)
    }
  }

  /**
   * Only images flagged is_deleted = 1 and linked to these containers realised are deleted;
   * unflagged ones stay.
   */
  public override suspend fun removeIfDeletedByIdContainerRealised(idsContainerRealised: List<String>): Unit =
      __write("DELETE FROM image_file WHERE is_deleted = 1 AND id IN (SELECT id_picture FROM container_realised_picture_ref WHERE id_container_realised IN (${__placeholders(idsContainerRealised.size)}))") { _stmt ->
    __bindTexts(_stmt, 1, idsContainerRealised)
  }

  /**
   * sent_date takes position 1, so the ids start at 2.
   */
  public override suspend fun updateManySentDate(ids: List<String>, sentDate: Long): Unit =
      __write("UPDATE image_file SET sent_date = ? WHERE id IN (${__placeholders(ids.size)})") { _stmt ->
    _stmt.bindLong(1, sentDate)
    __bindTexts(_stmt, 2, ids)
  }

  /**
   * Pictures of the containers realised in these route parts realised.
   */
  public override suspend fun updateManySentDateByIdsRoutePartRealised(idsRoutePartRealised: List<String>, sentDate: Long): Unit =
      __write("UPDATE image_file SET sent_date = ? WHERE id IN (SELECT id_picture FROM container_realised_picture_ref WHERE id_container_realised IN (SELECT id FROM container_realised WHERE id_route_part_realised IN (${__placeholders(idsRoutePartRealised.size)})))") { _stmt ->
    _stmt.bindLong(1, sentDate)
    __bindTexts(_stmt, 2, idsRoutePartRealised)
  }

  public override suspend fun updateManySentDateByIdsContainerRealised(idsContainerRealised: List<String>, sentDate: Long): Unit =
      __write("UPDATE image_file SET sent_date = ? WHERE id IN (SELECT id_picture FROM container_realised_picture_ref WHERE id_container_realised IN (${__placeholders(idsContainerRealised.size)}))") { _stmt ->
    _stmt.bindLong(1, sentDate)
    __bindTexts(_stmt, 2, idsContainerRealised)
  }

  /**
   * Emits null while no image has this id.
   */
  public override fun getById(id: String): Flow<ImageFile?> =
      createFlowFirst(__readMany("SELECT * FROM image_file WHERE id = ?", arrayOf("image_file")) { _stmt -> _stmt.bindText(1, id) })

  /**
   * The cover picture of the producing place the route part realised stands for.
   */
  public override fun getByIdRoutePartRealised(idRoutePartRealised: String): Flow<ImageFile?> =
      createFlowFirst(__readMany("SELECT * FROM image_file WHERE id = (SELECT pp.id_local_cover FROM producing_place AS pp INNER JOIN route_part AS rp ON rp.id_producing_place = pp.id INNER JOIN route_part_realised AS rpr ON rpr.id_route_part = rp.id WHERE rpr.id = ?)",
          arrayOf("image_file", "producing_place", "route_part", "route_part_realised")) { _stmt -> _stmt.bindText(1, idRoutePartRealised) })

  /**
   * Results come sorted by id, not in the order of ids, and unknown ids are simply absent.
   */
  public override fun getManyByIds(ids: List<String>): Flow<List<ImageFile>> =
      __readMany("SELECT * FROM image_file WHERE id IN (${__placeholders(ids.size)}) ORDER BY id", arrayOf("image_file")) { _stmt -> __bindTexts(_stmt, 1, ids) }

  /**
   * Changed since last sent and attached somewhere (producing place cover, new event picture),
   * oldest change first.
   */
  public override fun getNotUploaded(): Flow<List<ImageFile>> = __readMany("""
      SELECT * FROM image_file
      WHERE updated_date > sent_date
      AND (path LIKE 'content%' OR EXISTS (SELECT * FROM producing_place WHERE id_local_cover = image_file.id) OR url IS NULL)
      AND (EXISTS (SELECT * FROM producing_place WHERE id_local_cover = image_file.id)
          OR EXISTS (SELECT * FROM new_event_picture_cross_ref WHERE id_picture = image_file.id))
      ORDER BY updated_date ASC
      """.trimIndent(), arrayOf("image_file", "producing_place", "new_event_picture_cross_ref")) { }

  public override fun getProducingPlaceCovers(): Flow<List<ProducingPlaceCover>> {
    // pp.id is aliased to idProducingPlace so it cannot clash with image_file.id when
    // __readImageFile looks up the id column by name. An image that is the cover of two places
    // yields two entries.
    val _sql: String = "SELECT image_file.*, pp.id AS idProducingPlace FROM image_file INNER JOIN producing_place AS pp ON pp.id_local_cover = image_file.id"
    return createFlow(__db, false, arrayOf("image_file", "producing_place")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfIdProducingPlace: Int = getColumnIndexOrThrow(_stmt, "idProducingPlace")
        val _result: MutableList<ProducingPlaceCover> = mutableListOf()
        while (_stmt.step()) {
          _result.add(ProducingPlaceCover(__readImageFile(_stmt), _stmt.getText(_columnIndexOfIdProducingPlace)))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds every column by name, so it works for any SELECT that has all image_file columns,
   * whatever their order and whatever extra columns come along. is_deleted reads as true for any
   * non-zero value.
   */
  private fun __readImageFile(_stmt: SQLiteStatement): ImageFile {
    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
    return ImageFile(
      id = _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
      path = _stmt.getText(getColumnIndexOrThrow(_stmt, "path")),
      url = if (_stmt.isNull(_columnIndexOfUrl)) null else _stmt.getText(_columnIndexOfUrl),
      sentDate = _stmt.getLong(getColumnIndexOrThrow(_stmt, "sent_date")),
      updatedDate = _stmt.getLong(getColumnIndexOrThrow(_stmt, "updated_date")),
      isDeleted = _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_deleted")).toInt() != 0,
    )
  }

  /**
   * Shared body of the list reads. It binds through _bind, maps every row with __readImageFile,
   * and closes the statement even if binding or reading throws. _tables must list every table the
   * SQL reads, or changes in a missing table will not re-emit.
   */
  private fun __readMany(_sql: String, _tables: Array<String>, _bind: (SQLiteStatement) -> Unit): Flow<List<ImageFile>> =
      createFlow(__db, false, _tables) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _bind(_stmt)
      val _result: MutableList<ImageFile> = mutableListOf()
      while (_stmt.step()) {
        _result.add(__readImageFile(_stmt))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Each emission of the list becomes its first element, or null for an empty list. So the single
   * reads emit null while nothing matches and emit again whenever their tables change.
   */
  private fun createFlowFirst(_flow: Flow<List<ImageFile>>): Flow<ImageFile?> =
      kotlinx.coroutines.flow.flow { _flow.collect { emit(it.firstOrNull()) } }

  /**
   * Prepares, binds, steps once and closes inside one write transaction. The step runs an UPDATE
   * or DELETE, which return no rows.
   */
  private suspend fun __write(_sql: String, _bind: (SQLiteStatement) -> Unit): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _bind(_stmt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds the comma-separated ? list for an IN clause, one per value: a count of 3 gives ?,?,?.
   */
  private fun __placeholders(_count: Int): String = StringBuilder().also { appendPlaceholders(it, _count) }.toString()

  /**
   * Binds the values as text at consecutive positions starting at _from: with _from 2 and [x, y],
   * the values take positions 2 and 3.
   */
  private fun __bindTexts(_stmt: SQLiteStatement, _from: Int, _values: List<String>) {
    _values.forEachIndexed { _i, _value -> _stmt.bindText(_from + _i, _value) }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
