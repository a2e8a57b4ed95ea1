/*
 * Reads and writes realised route parts in table route_part_realised, and joins them with their
 * planned route parts, signatures and pictures. Every read is a Room Flow: __queryRealised and
 * __count re-run their SQL when route_part_realised or a listed joined table changes, and
 * __withRouteParts pairs rows with planned data from the RoutePartDAO. Writes go through __write,
 * which binds a positional argument list with __bindAll inside a single write transaction. Most
 * updates also stamp update_date, and a row stays unsent while sent_date is not greater than
 * update_date.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartType
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import kotlin.reflect.KClass
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Rows of route_part_realised as the open delegate's schema has them: the three meta objects are
 * the event_realised_meta_, outlet_realised_meta_ and segment_realised_meta_ columns (null when all
 * of their columns are null), pictures are linked through route_part_realised_picture_ref, and a
 * row counts as unsent while sent_date <= update_date. The planned side (RoutePartPojo) is read
 * through the RoutePartDAO of the same database.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class RoutePartRealisedDAO_Impl(
  __db: RoomDatabase,
) : RoutePartRealisedDAO {
  private val __db: RoomDatabase = __db

  /**
   * Column order shared by both insert adapters; the bind in __routePartRealisedInsertAdapter
   * fills positions 1 to 15 in exactly this order.
   */
  private val __columns: String =
      "`id`,`state`,`visit_date`,`done`,`done_date`,`comment`,`id_signature`,`sent_date`,`update_date`,`id_round_realised`,`id_route_part`,`event_realised_meta_volume_m3`,`outlet_realised_meta_ticket_num`,`outlet_realised_meta_weight_kg`,`segment_realised_meta_start_date`"

  /**
   * Used by insert: a duplicate id aborts the statement with an error.
   */
  private val __insertAdapterOfRoutePartRealised: EntityInsertAdapter<RoutePartRealised> = __routePartRealisedInsertAdapter("INSERT OR ABORT")

  /**
   * Used by upsertMany: a stored row with the same key is replaced whole by the new values.
   */
  private val __insertAdapterOfRoutePartRealised_1: EntityInsertAdapter<RoutePartRealised> = __routePartRealisedInsertAdapter("INSERT OR REPLACE")

  private val __insertAdapterOfRoutePartRealisedPictureRef: EntityInsertAdapter<RoutePartRealisedPictureRef> = RoutePartRealisedPictureRefInsertAdapter()

  /**
   * Builds an insert adapter for the given conflict clause, so both variants share one column list
   * and one bind.
   */
  private fun __routePartRealisedInsertAdapter(_verb: String): EntityInsertAdapter<RoutePartRealised> = object : EntityInsertAdapter<RoutePartRealised>() {
    protected override fun createQuery(): String = "$_verb INTO `route_part_realised` ($__columns) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: RoutePartRealised) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.state.name)
      __bindLongOrNull(statement, 3, entity.visitDate)
      statement.bindLong(4, if (entity.done) 1L else 0L)
      __bindLongOrNull(statement, 5, entity.doneDate)
      __bindTextOrNull(statement, 6, entity.comment)
      __bindTextOrNull(statement, 7, entity.idSignature)
      statement.bindLong(8, entity.sentDate)
      statement.bindLong(9, entity.updateDate)
      statement.bindText(10, entity.idRoundRealised)
      statement.bindText(11, entity.idRoutePart)
      // Meta objects are flattened into their columns. A null meta writes NULL into each of its
      // columns, which __readRoutePartRealised reads back as a null meta.
      __bindDoubleOrNull(statement, 12, entity.eventRealisedMeta?.volumeM3)
      __bindTextOrNull(statement, 13, entity.outletRealisedMeta?.ticketNum)
      __bindDoubleOrNull(statement, 14, entity.outletRealisedMeta?.weightKg)
      __bindLongOrNull(statement, 15, entity.segmentRealisedMeta?.startDate)
    }
  }

  public override suspend fun insert(routePart: RoutePartRealised): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoutePartRealised.insert(_connection, routePart)
  }

  /**
   * All rows go in one transaction, so if one fails none of them are kept.
   */
  public override suspend fun upsertMany(routePart: List<RoutePartRealised>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoutePartRealised_1.insert(_connection, routePart)
  }

  /**
   * Emits null (not an error) while no row has this id.
   */
  public override fun getById(id: String): Flow<RoutePartRealised> =
      __queryRealised("SELECT * FROM route_part_realised WHERE id = ?", listOf(id)).map { it.firstOrNull() } as Flow<RoutePartRealised>

  /**
   * Returns one realised row among the route parts of this producing place; when there are
   * several, the SQL does not fix which one. It also re-emits on changes to route_part.
   */
  public override fun getByIdProducingPlace(idProducingPlace: String): Flow<RoutePartRealised?> =
      __queryRealised("SELECT rpr.* FROM route_part_realised AS rpr INNER JOIN route_part AS rp ON rpr.id_route_part = rp.id WHERE rp.id_producing_place = ? LIMIT 1",
          listOf(idProducingPlace), "route_part").map { it.firstOrNull() }

  /**
   * Both reads run in one transaction, so the row and its pictures come from the same state. An
   * unknown id emits null.
   */
  public override fun getWithPicturesById(id: String): Flow<RoutePartRealisedWithPictures?> =
      createFlow(__db, true, arrayOf("route_part_realised_picture_ref", "image_file", "route_part_realised")) { _connection ->
    __readRealised(_connection, "SELECT * FROM route_part_realised WHERE id = ?", listOf(id)).firstOrNull()?.let {
      RoutePartRealisedWithPictures(it, __fetchPictures(_connection, it.id))
    }
  }

  /**
   * Realised rows of these planned route parts (matched on id_route_part, as the callers pass
   * route part ids).
   */
  public override fun getByManyIdRouteParts(idRouteParts: List<String>): Flow<List<RoutePartRealised>> =
      __queryRealised("SELECT * FROM route_part_realised WHERE id_route_part IN (${__placeholders(idRouteParts.size)})", idRouteParts)

  /**
   * Because of LIMIT 1, a route part with several realised rows yields only one of them.
   */
  public override fun getByIdRoutePart(idRoutePart: String): Flow<RoutePartRealised?> =
      __queryRealised("SELECT * FROM route_part_realised WHERE id_route_part = ? LIMIT 1", listOf(idRoutePart)).map { it.firstOrNull() }

  public override fun getManyByIdRoundRealised(idRoundRealised: String): Flow<List<RoutePartRealised>> =
      __queryRealised("SELECT * FROM route_part_realised WHERE id_round_realised = ?", listOf(idRoundRealised))

  /**
   * Re-emits on changes to any of its four tables. Each unsent row costs up to three more queries
   * on the same connection (route part, signature, pictures), all inside the one transaction
   * opened by passing true.
   */
  public override fun getByIdRoundRealisedNotSent(id: String): Flow<List<RoutePartRealisedLiveUpdatePojo>> =
      createFlow(__db, true, arrayOf("route_part", "image_file", "route_part_realised_picture_ref", "route_part_realised")) { _connection ->
    __readRealised(_connection, "SELECT * FROM route_part_realised WHERE id_round_realised = ? AND sent_date <= update_date", listOf(id))
      .mapNotNull { _realised ->
        // A realised row whose route part is gone has nothing to report and is left out.
        val _routePart: RoutePart = __fetchRoutePart(_connection, _realised.idRoutePart) ?: return@mapNotNull null
        // The signature is an image_file row; an id with no matching row leaves it null.
        val _signature: ImageFile? = _realised.idSignature?.let { __fetchImageFiles(_connection, "SELECT * FROM image_file WHERE id = ?", listOf(it)).firstOrNull() }
        RoutePartRealisedLiveUpdatePojo(_realised, _routePart, _signature, __fetchPictures(_connection, _realised.id))
      }
  }

  /**
   * First realised part of the round, from the planned order fromOrder on, not visited yet.
   */
  public override fun getFirstUnvisitedByIdRoundRealised(idRoundRealised: String, fromOrder: Int): Flow<RoutePartWithRealised?> =
      __withRouteParts(__queryRealised("""
          SELECT rpr.* FROM route_part_realised AS rpr
          LEFT JOIN route_part AS rp ON rpr.id_route_part = rp.id
          WHERE rpr.id_round_realised = ? AND rp.`order` >= ? AND rpr.visit_date IS NULL
          ORDER BY rp.`order` ASC LIMIT 1
          """.trimIndent(), listOf(idRoundRealised, fromOrder), "route_part")).map { it.firstOrNull() }

  /**
   * The current targets: realised parts whose state is TARGET, IN_PROGRESS or PAUSE, in planned
   * order.
   */
  public override fun getTargets(): Flow<List<RoutePartWithRealised?>> =
      __withRouteParts(__queryRealised("""
          SELECT rpr.* FROM route_part_realised AS rpr
          LEFT JOIN route_part AS rp ON rpr.id_route_part = rp.id
          WHERE rpr.state IN (?, ?, ?)
          ORDER BY rp.`order` ASC
          """.trimIndent(), listOf(RouteState.TARGET.name, RouteState.IN_PROGRESS.name, RouteState.PAUSE.name), "route_part"))

  /**
   * Counts the producing-place (client) parts of the round.
   */
  public override fun getCountByIdRoundRealised(idRoundRealised: String): Flow<Int?> =
      __count("SELECT COUNT(*) FROM route_part_realised AS rpr LEFT JOIN route_part AS rp ON rpr.id_route_part = rp.id WHERE rpr.id_round_realised = ? AND rp.`type` = ?",
          listOf(idRoundRealised, RoutePartType.PRODUCING_PLACE.name), "route_part")

  /**
   * Yields how many rows of the round have done = 1, as a plain count.
   */
  public override fun getDonePercentageByIdRoundRealised(idRoundRealised: String): Flow<Int?> =
      __count("SELECT COUNT(*) FROM route_part_realised AS rpr WHERE rpr.id_round_realised = ? AND rpr.done = 1", listOf(idRoundRealised))

  /**
   * Yields how many rows of the round have a visit date set; __VISIT_DATE fills that date when a
   * part turns VISITED.
   */
  public override fun getVisitedPercentageByIdRoundRealised(idRoundRealised: String): Flow<Int?> =
      __count("SELECT COUNT(*) FROM route_part_realised AS rpr WHERE rpr.id_round_realised = ? AND rpr.visit_date IS NOT NULL", listOf(idRoundRealised))

  /**
   * done is bound as 1 or 0 by __bindAll, and done_date is left as it was.
   */
  public override suspend fun updateDone(id: String, done: Boolean, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET done = ?, update_date = ? WHERE id = ?", listOf(done, updateDate, id))

  // A part turning VISITED gets its visit date (once), which the next-target and visited-count queries read.
  public override suspend fun updateState(id: String, state: RouteState, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET state = ?, $__VISIT_DATE, update_date = ? WHERE id = ?", listOf(state.name, state.name, updateDate, updateDate, id))

  /**
   * The arguments are the two values followed by the ids, so the ids start at position 3: ids [a,
   * b] bind at 3 and 4.
   */
  public override suspend fun updateManyDone(ids: List<String>, done: Boolean, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET done = ?, update_date = ? WHERE id IN (${__placeholders(ids.size)})", listOf(done, updateDate) + ids)

  public override suspend fun updateManyDoneByIdRoutePart(idRouteParts: List<String>, done: Boolean, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET done = ?, update_date = ? WHERE id_route_part IN (${__placeholders(idRouteParts.size)})", listOf(done, updateDate) + idRouteParts)

  /**
   * Takes the same four leading arguments as updateState, then the route part ids from position 5.
   */
  public override suspend fun updateManyStateByIdRouteParts(idRouteParts: List<String>, state: RouteState, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET state = ?, $__VISIT_DATE, update_date = ? WHERE id_route_part IN (${__placeholders(idRouteParts.size)})", listOf(state.name, state.name, updateDate, updateDate) + idRouteParts)

  /**
   * Fragment used by both state updates; it takes two arguments, the state name and then a date.
   * Traced for state VISITED and date 1000: a NULL visit_date becomes 1000, and a stored 500 stays
   * 500. Any other state leaves visit_date as is, so leaving VISITED does not clear it. It is
   * declared below its users but set at construction, before any of them can run.
   */
  private val __VISIT_DATE = "visit_date = CASE WHEN ? = '${RouteState.VISITED.name}' THEN COALESCE(visit_date, ?) ELSE visit_date END"

  /**
   * Unlike __VISIT_DATE, this sets the visit date whatever the state and overwrites an existing
   * one.
   */
  public override suspend fun updateManyVisitDate(ids: List<String>, visitDate: Long, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET visit_date = ?, update_date = ? WHERE id IN (${__placeholders(ids.size)})", listOf(visitDate, updateDate) + ids)

  /**
   * Leaves update_date alone, so rows whose update_date is below sentDate drop out of the unsent
   * query.
   */
  public override suspend fun updateManySentDate(ids: List<String>, sentDate: Long): Unit =
      __write("UPDATE route_part_realised SET sent_date = ? WHERE id IN (${__placeholders(ids.size)})", listOf(sentDate) + ids)

  public override suspend fun updateComment(id: String, comment: String, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET comment = ?, update_date = ? WHERE id = ?", listOf(comment, updateDate, id))

  /**
   * A null idSignature is bound as NULL, which clears the link.
   */
  public override suspend fun updateIdSignature(id: String, idSignature: String?, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET id_signature = ?, update_date = ? WHERE id = ?", listOf(idSignature, updateDate, id))

  /**
   * The argument list follows the SQL order, weight before ticket. A null for either stores NULL,
   * and with both null the meta reads back as null.
   */
  public override suspend fun updateOutletRealisedMeta(id: String, ticketNum: String?, weightKg: Double?, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET outlet_realised_meta_weight_kg = ?, outlet_realised_meta_ticket_num = ?, update_date = ? WHERE id = ?", listOf(weightKg, ticketNum, updateDate, id))

  public override suspend fun updateEventRealisedMeta(id: String, volumeM3: Double?, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET event_realised_meta_volume_m3 = ?, update_date = ? WHERE id = ?", listOf(volumeM3, updateDate, id))

  /**
   * Only stamps update_date, which makes the row count as unsent again once it is not below
   * sent_date.
   */
  public override suspend fun updateUpdateDate(id: String, updateDate: Long): Unit =
      __write("UPDATE route_part_realised SET update_date = ? WHERE id = ?", listOf(updateDate, id))

  /**
   * Adds one picture link and leaves update_date alone.
   */
  public override suspend fun addPicture(image: RoutePartRealisedPictureRef): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoutePartRealisedPictureRef.insert(_connection, image)
  }

  /**
   * Runs the interface's own implementation inside one transaction, so its writes commit or roll
   * back together.
   */
  public override suspend fun addPictureAndUpdateDate(id: String, idPicture: String): Unit = performInTransactionSuspending(__db) {
    super@RoutePartRealisedDAO_Impl.addPictureAndUpdateDate(id, idPicture)
  }

  /**
   * Deletes by id; an unknown id deletes nothing.
   */
  public override suspend fun deleteById(id: String): Unit = __write("DELETE FROM route_part_realised WHERE id = ?", listOf(id))

  /**
   * Pairs each realised row with the RoutePartPojo of its planned part; rows whose planned part is
   * missing are left out. Re-emits when either side changes.
   */
  private fun __withRouteParts(_realised: Flow<List<RoutePartRealised>>): Flow<List<RoutePartWithRealised>> {
    // Requires the database to be a UnicoDatabase; any other RoomDatabase makes this cast throw as
    // soon as a query using it is built.
    val _routePartDao = (__db as UnicoDatabase).routePartDao()
    // flatMapLatest drops the combine built for the previous list whenever the realised rows
    // change, and combine emits only once every per-row flow has emitted. An empty list is
    // answered directly with an empty list.
    return _realised.flatMapLatest { _rows ->
      if (_rows.isEmpty()) flowOf(emptyList())
      else combine(_rows.map { _row -> _routePartDao.getPojoById(_row.idRoutePart).map { _pojo -> _pojo?.let { RoutePartWithRealised(_row, it) } } }) { _items ->
        _items.filterNotNull()
      }
    }
  }

  /**
   * route_part_realised is always watched, and _joined adds the tables the SQL joins so that
   * changes there re-emit too.
   */
  private fun __queryRealised(_sql: String, _args: List<Any?>, vararg _joined: String): Flow<List<RoutePartRealised>> =
      createFlow(__db, false, arrayOf("route_part_realised", *_joined)) { _connection ->
    __readRealised(_connection, _sql, _args)
  }

  /**
   * Runs one SELECT on a connection that is already open, so several reads can share a
   * transaction. Every row must carry all route_part_realised columns.
   */
  private fun __readRealised(_connection: SQLiteConnection, _sql: String, _args: List<Any?>): List<RoutePartRealised> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      __bindAll(_stmt, _args)
      val _result: MutableList<RoutePartRealised> = mutableListOf()
      while (_stmt.step()) {
        _result.add(__readRoutePartRealised(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun __readRoutePartRealised(_stmt: SQLiteStatement): RoutePartRealised {
    // Columns are found by name, so SELECT * or rpr.* in any column order works; each helper maps
    // SQL NULL to Kotlin null.
    fun _text(_name: String): String? = getColumnIndexOrThrow(_stmt, _name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
    fun _long(_name: String): Long? = getColumnIndexOrThrow(_stmt, _name).let { if (_stmt.isNull(it)) null else _stmt.getLong(it) }
    fun _double(_name: String): Double? = getColumnIndexOrThrow(_stmt, _name).let { if (_stmt.isNull(it)) null else _stmt.getDouble(it) }
    val _volumeM3: Double? = _double("event_realised_meta_volume_m3")
    val _ticketNum: String? = _text("outlet_realised_meta_ticket_num")
    val _weightKg: Double? = _double("outlet_realised_meta_weight_kg")
    val _startDate: Long? = _long("segment_realised_meta_start_date")
    // id, state, sent_date, update_date, id_round_realised and id_route_part must be non-null or
    // the !! throws, and an unknown state name makes valueOf throw. done is true only when stored
    // as exactly 1. A meta is built when any of its columns is non-null: a ticket set with weight
    // NULL still gives an OutletRealisedMeta.
    return RoutePartRealised(
      id = _text("id")!!,
      state = RouteState.valueOf(_text("state")!!),
      visitDate = _long("visit_date"),
      done = _long("done") == 1L,
      doneDate = _long("done_date"),
      comment = _text("comment"),
      idSignature = _text("id_signature"),
      sentDate = _long("sent_date")!!,
      updateDate = _long("update_date")!!,
      eventRealisedMeta = if (_volumeM3 == null) null else EventRealisedMeta(_volumeM3),
      outletRealisedMeta = if (_ticketNum == null && _weightKg == null) null else OutletRealisedMeta(_ticketNum, _weightKg),
      segmentRealisedMeta = if (_startDate == null) null else SegmentRealisedMeta(_startDate),
      idRoundRealised = _text("id_round_realised")!!,
      idRoutePart = _text("id_route_part")!!,
    )
  }

  private fun __fetchRoutePart(_connection: SQLiteConnection, _id: String): RoutePart? {
    // Columns are read by position, so the SELECT list must stay in the RoutePart constructor
    // order. order is the second column and is narrowed to Int.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT `id`,`order`,`type`,`label`,`instruction`,`id_planified`,`id_itinerary`,`id_segment`,`id_producing_place`,`id_event`,`id_poi`,`id_depot`,`id_outlet`,`id_intervention` FROM `route_part` WHERE `id` = ?")
    try {
      _stmt.bindText(1, _id)
      // An unknown id yields null, which lets callers skip the row.
      if (!_stmt.step()) return null
      fun _text(_i: Int): String? = if (_stmt.isNull(_i)) null else _stmt.getText(_i)
      // Positions 0, 2, 3 and 6 are read without a null check, so those columns must hold values.
      return RoutePart(_stmt.getText(0), _stmt.getLong(1).toInt(), RoutePartType.valueOf(_stmt.getText(2)), _stmt.getText(3), _text(4), _text(5),
          _stmt.getText(6), _text(7), _text(8), _text(9), _text(10), _text(11), _text(12), _text(13))
    } finally {
      _stmt.close()
    }
  }

  /**
   * Pictures come from the junction table, in whatever order SQLite returns them.
   */
  private fun __fetchPictures(_connection: SQLiteConnection, _idRoutePartRealised: String): List<ImageFile> =
      __fetchImageFiles(_connection, "SELECT image_file.* FROM route_part_realised_picture_ref AS _junction INNER JOIN image_file ON _junction.id_picture = image_file.id WHERE _junction.id_route_part_realised = ?", listOf(_idRoutePartRealised))

  /**
   * Uses the same field mapping as ImageFileDAO_Impl, except that is_deleted is true only for a
   * stored 1.
   */
  private fun __fetchImageFiles(_connection: SQLiteConnection, _sql: String, _args: List<Any?>): List<ImageFile> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      __bindAll(_stmt, _args)
      val _result: MutableList<ImageFile> = mutableListOf()
      while (_stmt.step()) {
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        _result.add(ImageFile(
          id = _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
          path = _stmt.getText(getColumnIndexOrThrow(_stmt, "path")),
          url = if (_stmt.isNull(_columnIndexOfUrl)) null else _stmt.getText(_columnIndexOfUrl),
          sentDate = _stmt.getLong(getColumnIndexOrThrow(_stmt, "sent_date")),
          updatedDate = _stmt.getLong(getColumnIndexOrThrow(_stmt, "updated_date")),
          isDeleted = _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_deleted")) == 1L,
        ))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Yields the first column of the first row as an Int, or null when there is no row or the value
   * is NULL.
   */
  private fun __count(_sql: String, _args: List<Any?>, vararg _joined: String): Flow<Int?> =
      createFlow(__db, false, arrayOf("route_part_realised", *_joined)) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      __bindAll(_stmt, _args)
      if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
    } finally {
      _stmt.close()
    }
  }

  /**
   * Prepares, binds, steps once and closes inside one write transaction; the statement is closed
   * even when binding throws.
   */
  private suspend fun __write(_sql: String, _args: List<Any?>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      __bindAll(_stmt, _args)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binds each argument at its 1-based position according to its runtime type: null as NULL,
   * Boolean as 1 or 0, Int and Long as integers, Double as a real. Any other type throws
   * IllegalArgumentException before the statement runs, so an enum must be passed as its name.
   */
  private fun __bindAll(_stmt: SQLiteStatement, _args: List<Any?>) {
    _args.forEachIndexed { _i, _arg ->
      when (_arg) {
        null -> _stmt.bindNull(_i + 1)
        is String -> _stmt.bindText(_i + 1, _arg)
        is Boolean -> _stmt.bindLong(_i + 1, if (_arg) 1L else 0L)
        is Int -> _stmt.bindLong(_i + 1, _arg.toLong())
        is Long -> _stmt.bindLong(_i + 1, _arg)
        is Double -> _stmt.bindDouble(_i + 1, _arg)
        else -> throw IllegalArgumentException("Unsupported argument: $_arg")
      }
    }
  }

  private fun __bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)
  }

  private fun __bindLongOrNull(statement: SQLiteStatement, index: Int, value: Long?) {
    if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
  }

  private fun __bindDoubleOrNull(statement: SQLiteStatement, index: Int, value: Double?) {
    if (value == null) statement.bindNull(index) else statement.bindDouble(index, value)
  }

  /**
   * One ? per id, comma-separated: a count of 2 gives ?,?.
   */
  private fun __placeholders(_count: Int): String = StringBuilder().also { appendPlaceholders(it, _count) }.toString()

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
