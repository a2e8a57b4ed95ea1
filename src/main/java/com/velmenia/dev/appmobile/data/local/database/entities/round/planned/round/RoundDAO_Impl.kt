/*
 * Implements the RoundDAO contract over the `round` table with Room's SQLite connection API.
 * Writes run as suspending calls inside a write transaction, and reads return Flows that rerun
 * their query whenever a watched table changes. Each read maps one row to a Round through two
 * shared converters, one for dates and one for instructions. The queries that return a
 * RoundWithStream work in three steps: they first collect the distinct `id_stream` keys, then load
 * the matching `stream` rows in one batched IN query, then build the results from that filled map.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.data.local.database.converters.DateConverter
import com.velmenia.dev.appmobile.data.local.database.converters.RoundInstructionConverter
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.BsdType
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.Stream
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.RoundWithStream

import java.util.Date

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Each of the three lookup queries below repeats the same fourteen-column row-to-Round mapping, so
 * a column added to the entity must be added to both insert adapters and to every one of these
 * read blocks.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class RoundDAO_Impl(
  __db: RoomDatabase,
) : RoundDAO {
  /**
   * Every query, Flow and transaction in this class runs on this database handle.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insert; its INSERT OR ABORT query makes a constraint conflict fail the statement,
   * so the suspending call throws instead of writing.
   */
  private val __insertAdapterOfRound: EntityInsertAdapter<Round>

  /**
   * Used only by insertMany; its INSERT OR IGNORE query skips any row that hits a constraint
   * conflict and keeps inserting the others, without reporting which rows were dropped.
   */
  private val __insertAdapterOfRound_1: EntityInsertAdapter<Round>

  /**
   * One instance is shared by both insert adapters and all read paths, so writes and reads store
   * `planned_date` the same way.
   */
  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Turns the instruction list into the text kept in the `instructions` column and back again;
   * writes and reads must go through this same converter for a round to come back intact.
   */
  private val __roundInstructionConverter: RoundInstructionConverter = RoundInstructionConverter()

  /**
   * Both adapters capture the converter fields, which are set by their own initialisers before
   * this block runs.
   */
  init {
    this.__db = __db
    // The fourteen `?` placeholders follow the column list in order, so bind index n must always
    // match the nth named column.
    this.__insertAdapterOfRound = object : EntityInsertAdapter<Round>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `round` (`id`,`label`,`is_realised`,`planned_date`,`instructions`,`distance_km`,`duration_ms`,`id_itinerary`,`id_driver`,`id_stream`,`id_vehicle`,`id_outlet`,`id_depot`,`is_selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Booleans are stored as 1 or 0. Nullable references and a null planned date are bound as
      // SQL NULL, while the non-null fields are bound directly.
      protected override fun bind(statement: SQLiteStatement, entity: Round) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmp: Int = if (entity.isRealised) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // A null plannedDate skips the converter entirely and becomes NULL at index 4; otherwise
        // the converter's Long is stored.
        val _tmpPlannedDate: Long? = entity.plannedDate?.let { _tmpDateConverter ->
          __dateConverter.fromDate(_tmpDateConverter)
        }
        if (_tmpPlannedDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpPlannedDate)
        }
        // Instructions are never null here, so column 5 always receives the converter's text, even
        // for an empty list.
        val _tmp_1: String = __roundInstructionConverter.fromListModel(entity.instructions)
        statement.bindText(5, _tmp_1)
        statement.bindDouble(6, entity.distanceKm)
        statement.bindLong(7, entity.durationMs)
        statement.bindText(8, entity.idItinerary)
        // Indexes 9 to 13 hold the optional foreign ids. Each one is checked for null because
        // bindText takes a non-null String.
        val _tmpIdDriver: String? = entity.idDriver
        if (_tmpIdDriver == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpIdDriver)
        }
        val _tmpIdStream: String? = entity.idStream
        if (_tmpIdStream == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpIdStream)
        }
        val _tmpIdVehicle: String? = entity.idVehicle
        if (_tmpIdVehicle == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpIdVehicle)
        }
        val _tmpIdOutlet: String? = entity.idOutlet
        if (_tmpIdOutlet == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIdOutlet)
        }
        val _tmpIdDepot: String? = entity.idDepot
        if (_tmpIdDepot == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpIdDepot)
        }
        val _tmp_2: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
      }
    }
    // The bind body matches the ABORT adapter line for line; only the conflict clause in the query
    // differs.
    this.__insertAdapterOfRound_1 = object : EntityInsertAdapter<Round>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `round` (`id`,`label`,`is_realised`,`planned_date`,`instructions`,`distance_km`,`duration_ms`,`id_itinerary`,`id_driver`,`id_stream`,`id_vehicle`,`id_outlet`,`id_depot`,`is_selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Any change to the column order must be made the same way here and in the ABORT adapter's
      // bind.
      protected override fun bind(statement: SQLiteStatement, entity: Round) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        val _tmp: Int = if (entity.isRealised) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpPlannedDate: Long? = entity.plannedDate?.let { _tmpDateConverter ->
          __dateConverter.fromDate(_tmpDateConverter)
        }
        if (_tmpPlannedDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpPlannedDate)
        }
        val _tmp_1: String = __roundInstructionConverter.fromListModel(entity.instructions)
        statement.bindText(5, _tmp_1)
        statement.bindDouble(6, entity.distanceKm)
        statement.bindLong(7, entity.durationMs)
        statement.bindText(8, entity.idItinerary)
        val _tmpIdDriver: String? = entity.idDriver
        if (_tmpIdDriver == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpIdDriver)
        }
        val _tmpIdStream: String? = entity.idStream
        if (_tmpIdStream == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpIdStream)
        }
        val _tmpIdVehicle: String? = entity.idVehicle
        if (_tmpIdVehicle == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpIdVehicle)
        }
        val _tmpIdOutlet: String? = entity.idOutlet
        if (_tmpIdOutlet == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIdOutlet)
        }
        val _tmpIdDepot: String? = entity.idDepot
        if (_tmpIdDepot == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpIdDepot)
        }
        val _tmp_2: Int = if (entity.isSelected) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
      }
    }
  }

  /**
   * Runs as a writable transaction, so a conflict that aborts the insert rolls it back and the
   * exception reaches the caller.
   */
  public override suspend fun insert(round: Round): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRound.insert(_connection, round)
  }

  /**
   * Passing the whole list inside one transaction means every row that doesn't conflict is
   * committed together; an empty list writes nothing.
   */
  public override suspend fun insertMany(round: List<Round>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRound_1.insert(_connection, round)
  }

  /**
   * Watches only the `round` table, so the Flow emits again after any change to that table, even
   * one to another row.
   */
  public override fun getById(id: String): Flow<Round?> {
    val _sql: String = "SELECT * FROM round WHERE id = ?"
    // The `false` means the read does not open a transaction; it is a single statement.
    return createFlow(__db, false, arrayOf("round")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is always bound to parameter 1, the only placeholder in the query.
        _stmt.bindText(_argIndex, id)
        // A missing column throws here before any row is read, so a schema that drifts from this
        // mapping fails at once instead of returning wrong fields.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfIsRealised: Int = getColumnIndexOrThrow(_stmt, "is_realised")
        val _columnIndexOfPlannedDate: Int = getColumnIndexOrThrow(_stmt, "planned_date")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfDistanceKm: Int = getColumnIndexOrThrow(_stmt, "distance_km")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "duration_ms")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdDriver: Int = getColumnIndexOrThrow(_stmt, "id_driver")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        // Only the first row is read; when no row matches, the Flow emits null rather than
        // throwing.
        val _result: Round?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpIsRealised: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true, so only 0 maps to false.
          _tmp = _stmt.getLong(_columnIndexOfIsRealised).toInt()
          _tmpIsRealised = _tmp != 0
          val _tmpPlannedDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfPlannedDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfPlannedDate)
          }
          _tmpPlannedDate = _tmp_1?.let { _tmpDateConverter -> __dateConverter.toDate(_tmpDateConverter) }
          val _tmpInstructions: List<RoundInstruction>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfInstructions)
          _tmpInstructions = __roundInstructionConverter.toListModel(_tmp_2)
          val _tmpDistanceKm: Double
          _tmpDistanceKm = _stmt.getDouble(_columnIndexOfDistanceKm)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdDriver: String?
          if (_stmt.isNull(_columnIndexOfIdDriver)) {
            _tmpIdDriver = null
          } else {
            _tmpIdDriver = _stmt.getText(_columnIndexOfIdDriver)
          }
          val _tmpIdStream: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpIdStream = null
          } else {
            _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIsSelected: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_3 != 0
          // The Round is built with named arguments, so the order of the reads above does not have
          // to match the constructor.
          _result = Round(id = _tmpId, label = _tmpLabel, isRealised = _tmpIsRealised, plannedDate = _tmpPlannedDate,
              instructions = _tmpInstructions, distanceKm = _tmpDistanceKm, durationMs = _tmpDurationMs, idItinerary =
              _tmpIdItinerary, idDriver = _tmpIdDriver, idStream = _tmpIdStream, idVehicle = _tmpIdVehicle, idOutlet =
              _tmpIdOutlet, idDepot = _tmpIdDepot, isSelected = _tmpIsSelected)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally, so a converter or mapping exception still releases
        // it.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every round whose label contains filterValue, each paired with its stream or with
   * null.
   */
  public override fun getManyWithStream(filterValue: String): Flow<List<RoundWithStream>> {
    // `'%' || ? || '%'` makes this a substring match. SQLite's LIKE ignores ASCII case by default,
    // an empty filter matches every row, and `%` or `_` inside filterValue act as wildcards. In
    // ascending order SQLite puts NULL planned dates first.
    val _sql: String = """
        |
        |        SELECT * FROM round
        |            WHERE ( label like '%' || ? || '%' )
        |            ORDER BY planned_date ASC
        |    
        """.trimMargin()
    // Runs inside a transaction so that the round scan and the stream lookup see the same data. It
    // watches both tables, so a change to a stream row also re-emits the list.
    return createFlow(__db, true, arrayOf("stream", "round")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, filterValue)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfIsRealised: Int = getColumnIndexOrThrow(_stmt, "is_realised")
        val _columnIndexOfPlannedDate: Int = getColumnIndexOrThrow(_stmt, "planned_date")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfDistanceKm: Int = getColumnIndexOrThrow(_stmt, "distance_km")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "duration_ms")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdDriver: Int = getColumnIndexOrThrow(_stmt, "id_driver")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        // Keys are the distinct non-null stream ids. Values start as null and are filled by the
        // fetch helper.
        val _collectionStream: ArrayMap<String, Stream?> = ArrayMap<String, Stream?>()
        // First pass: only the stream ids are gathered. For example, rows with id_stream "a", "a"
        // and NULL leave the map holding the single key "a".
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfIdStream)
          }
          if (_tmpKey != null) {
            // Putting a key that is already present just overwrites null with null, so duplicate
            // ids cost nothing.
            _collectionStream.put(_tmpKey, null)
          }
        }
        // Rewinds the statement so the second loop reads the same rows again. The bound filter
        // value is kept, because reset does not clear bindings.
        _stmt.reset()
        // Fills the map values in place; this must run before the second pass, which only reads
        // from the map.
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
            _collectionStream)
        val _result: MutableList<RoundWithStream> = mutableListOf()
        // Second pass: each row becomes a Round, and its stream is looked up from the already
        // filled map.
        while (_stmt.step()) {
          val _item: RoundWithStream
          val _tmpRound: Round
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpIsRealised: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRealised).toInt()
          _tmpIsRealised = _tmp != 0
          val _tmpPlannedDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfPlannedDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfPlannedDate)
          }
          _tmpPlannedDate = _tmp_1?.let { _tmpDateConverter -> __dateConverter.toDate(_tmpDateConverter) }
          val _tmpInstructions: List<RoundInstruction>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfInstructions)
          _tmpInstructions = __roundInstructionConverter.toListModel(_tmp_2)
          val _tmpDistanceKm: Double
          _tmpDistanceKm = _stmt.getDouble(_columnIndexOfDistanceKm)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdDriver: String?
          if (_stmt.isNull(_columnIndexOfIdDriver)) {
            _tmpIdDriver = null
          } else {
            _tmpIdDriver = _stmt.getText(_columnIndexOfIdDriver)
          }
          val _tmpIdStream: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpIdStream = null
          } else {
            _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIsSelected: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_3 != 0
          _tmpRound = Round(id = _tmpId, label = _tmpLabel, isRealised = _tmpIsRealised, plannedDate =
              _tmpPlannedDate, instructions = _tmpInstructions, distanceKm = _tmpDistanceKm, durationMs =
              _tmpDurationMs, idItinerary = _tmpIdItinerary, idDriver = _tmpIdDriver, idStream = _tmpIdStream,
              idVehicle = _tmpIdVehicle, idOutlet = _tmpIdOutlet, idDepot = _tmpIdDepot, isSelected = _tmpIsSelected)
          // The stream id is read again here because the lookup key is kept separate from the
          // Round field read just above.
          val _tmpStreamKey: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpStreamKey = null
          } else {
            _tmpStreamKey = _stmt.getText(_columnIndexOfIdStream)
          }
          val _tmpStreamRelation: Stream?
          if (_tmpStreamKey != null) {
            // A round whose id_stream has no matching `stream` row gets null here, because its map
            // entry stayed null.
            _tmpStreamRelation = _collectionStream.get(_tmpStreamKey)
          } else {
            _tmpStreamRelation = null
          }
          _item = RoundWithStream(meta = _tmpRound, stream = _tmpStreamRelation)
          _result.add(_item)
        }
        // An empty result gives an empty list, never null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only `round` is watched; with no ORDER BY, if more than one row has is_selected = 1, which of
   * them is returned is not defined.
   */
  public override fun getSelected(): Flow<Round?> {
    val _sql: String = """
        |
        |        SELECT * FROM round
        |            WHERE is_selected = 1
        |            LIMIT 1
        |    
        """.trimMargin()
    // No parameters are bound; the query's only condition is the fixed `is_selected = 1`.
    return createFlow(__db, false, arrayOf("round")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfIsRealised: Int = getColumnIndexOrThrow(_stmt, "is_realised")
        val _columnIndexOfPlannedDate: Int = getColumnIndexOrThrow(_stmt, "planned_date")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfDistanceKm: Int = getColumnIndexOrThrow(_stmt, "distance_km")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "duration_ms")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdDriver: Int = getColumnIndexOrThrow(_stmt, "id_driver")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        // Only one row can come back because of LIMIT 1, so a single step decides between a Round
        // and null.
        val _result: Round?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpIsRealised: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRealised).toInt()
          _tmpIsRealised = _tmp != 0
          val _tmpPlannedDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfPlannedDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfPlannedDate)
          }
          _tmpPlannedDate = _tmp_1?.let { _tmpDateConverter -> __dateConverter.toDate(_tmpDateConverter) }
          val _tmpInstructions: List<RoundInstruction>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfInstructions)
          _tmpInstructions = __roundInstructionConverter.toListModel(_tmp_2)
          val _tmpDistanceKm: Double
          _tmpDistanceKm = _stmt.getDouble(_columnIndexOfDistanceKm)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdDriver: String?
          if (_stmt.isNull(_columnIndexOfIdDriver)) {
            _tmpIdDriver = null
          } else {
            _tmpIdDriver = _stmt.getText(_columnIndexOfIdDriver)
          }
          val _tmpIdStream: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpIdStream = null
          } else {
            _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIsSelected: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_3 != 0
          _result = Round(id = _tmpId, label = _tmpLabel, isRealised = _tmpIsRealised, plannedDate = _tmpPlannedDate,
              instructions = _tmpInstructions, distanceKm = _tmpDistanceKm, durationMs = _tmpDurationMs, idItinerary =
              _tmpIdItinerary, idDriver = _tmpIdDriver, idStream = _tmpIdStream, idVehicle = _tmpIdVehicle, idOutlet =
              _tmpIdOutlet, idDepot = _tmpIdDepot, isSelected = _tmpIsSelected)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Follows the same three steps as getManyWithStream for at most one row, giving null when no
   * round is selected.
   */
  public override fun getSelectedWithStream(): Flow<RoundWithStream?> {
    val _sql: String = """
        |
        |        SELECT * FROM round
        |            WHERE is_selected = 1
        |            LIMIT 1
        |    
        """.trimMargin()
    // Watching `stream` as well makes a change to the selected round's stream row re-emit the
    // pair.
    return createFlow(__db, true, arrayOf("stream", "round")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfIsRealised: Int = getColumnIndexOrThrow(_stmt, "is_realised")
        val _columnIndexOfPlannedDate: Int = getColumnIndexOrThrow(_stmt, "planned_date")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfDistanceKm: Int = getColumnIndexOrThrow(_stmt, "distance_km")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "duration_ms")
        val _columnIndexOfIdItinerary: Int = getColumnIndexOrThrow(_stmt, "id_itinerary")
        val _columnIndexOfIdDriver: Int = getColumnIndexOrThrow(_stmt, "id_driver")
        val _columnIndexOfIdStream: Int = getColumnIndexOrThrow(_stmt, "id_stream")
        val _columnIndexOfIdVehicle: Int = getColumnIndexOrThrow(_stmt, "id_vehicle")
        val _columnIndexOfIdOutlet: Int = getColumnIndexOrThrow(_stmt, "id_outlet")
        val _columnIndexOfIdDepot: Int = getColumnIndexOrThrow(_stmt, "id_depot")
        val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
        // With LIMIT 1 this map ends up holding at most one key.
        val _collectionStream: ArrayMap<String, Stream?> = ArrayMap<String, Stream?>()
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfIdStream)
          }
          if (_tmpKey != null) {
            _collectionStream.put(_tmpKey, null)
          }
        }
        // Rewinds to the single row so it can be read again after the stream lookup.
        _stmt.reset()
        // When the selected round has no stream id, the map is empty and the helper returns
        // without running a query.
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
            _collectionStream)
        // If no row was found in the first pass, this step also fails and the result is null.
        val _result: RoundWithStream?
        if (_stmt.step()) {
          val _round: Round
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpIsRealised: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRealised).toInt()
          _tmpIsRealised = _tmp != 0
          val _tmpPlannedDate: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfPlannedDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfPlannedDate)
          }
          _tmpPlannedDate = _tmp_1?.let { _tmpDateConverter -> __dateConverter.toDate(_tmpDateConverter) }
          val _tmpInstructions: List<RoundInstruction>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfInstructions)
          _tmpInstructions = __roundInstructionConverter.toListModel(_tmp_2)
          val _tmpDistanceKm: Double
          _tmpDistanceKm = _stmt.getDouble(_columnIndexOfDistanceKm)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpIdItinerary: String
          _tmpIdItinerary = _stmt.getText(_columnIndexOfIdItinerary)
          val _tmpIdDriver: String?
          if (_stmt.isNull(_columnIndexOfIdDriver)) {
            _tmpIdDriver = null
          } else {
            _tmpIdDriver = _stmt.getText(_columnIndexOfIdDriver)
          }
          val _tmpIdStream: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpIdStream = null
          } else {
            _tmpIdStream = _stmt.getText(_columnIndexOfIdStream)
          }
          val _tmpIdVehicle: String?
          if (_stmt.isNull(_columnIndexOfIdVehicle)) {
            _tmpIdVehicle = null
          } else {
            _tmpIdVehicle = _stmt.getText(_columnIndexOfIdVehicle)
          }
          val _tmpIdOutlet: String?
          if (_stmt.isNull(_columnIndexOfIdOutlet)) {
            _tmpIdOutlet = null
          } else {
            _tmpIdOutlet = _stmt.getText(_columnIndexOfIdOutlet)
          }
          val _tmpIdDepot: String?
          if (_stmt.isNull(_columnIndexOfIdDepot)) {
            _tmpIdDepot = null
          } else {
            _tmpIdDepot = _stmt.getText(_columnIndexOfIdDepot)
          }
          val _tmpIsSelected: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
          _tmpIsSelected = _tmp_3 != 0
          _round = Round(id = _tmpId, label = _tmpLabel, isRealised = _tmpIsRealised, plannedDate = _tmpPlannedDate,
              instructions = _tmpInstructions, distanceKm = _tmpDistanceKm, durationMs = _tmpDurationMs, idItinerary =
              _tmpIdItinerary, idDriver = _tmpIdDriver, idStream = _tmpIdStream, idVehicle = _tmpIdVehicle, idOutlet =
              _tmpIdOutlet, idDepot = _tmpIdDepot, isSelected = _tmpIsSelected)
          val _tmpStreamKey: String?
          if (_stmt.isNull(_columnIndexOfIdStream)) {
            _tmpStreamKey = null
          } else {
            _tmpStreamKey = _stmt.getText(_columnIndexOfIdStream)
          }
          val _tmpStreamRelation: Stream?
          if (_tmpStreamKey != null) {
            // The stream stays null if the referenced stream row no longer exists.
            _tmpStreamRelation = _collectionStream.get(_tmpStreamKey)
          } else {
            _tmpStreamRelation = null
          }
          _result = RoundWithStream(meta = _round, stream = _tmpStreamRelation)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Updates every row in one statement. The target row becomes 1 only if it was 0, and every other
   * row becomes 0. Example: A=0 and B=1; toggling A gives A=1, B=0, while toggling B gives A=0,
   * B=0. An unknown id clears all rows, so after the call at most one row is selected.
   */
  public override suspend fun toggleSelected(id: String): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = """
        |
        |        UPDATE round
        |            SET is_selected = CASE 
        |                WHEN id = ? AND is_selected = 0 THEN 1
        |                ELSE 0
        |            END
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The id is the only parameter and fills the single placeholder in the WHEN clause.
      _stmt.bindText(_argIndex, id)
      // One step runs the UPDATE; there are no rows to read back.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets is_selected to 0 on every row, so getSelected then emits null.
   */
  public override suspend fun clearSelected(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE round
        |            SET is_selected = 0
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row in `round`; any Flow watching that table then emits null or an empty list.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM round"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The match is exact and case-sensitive. Any other stored text throws IllegalArgumentException,
   * which ends the fetch and reaches whoever collects the Flow.
   */
  private fun __BsdType_stringToEnum(_value: String): BsdType {
    when (_value) {
      "DASRI" -> return BsdType.DASRI

      "BSDD" -> return BsdType.BSDD
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Replaces each value in _map with the Stream whose id equals its key. The map is changed in
   * place and nothing is returned, so callers read the results back from the same map.
   */
  private fun __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection:
      SQLiteConnection, _map: ArrayMap<String, Stream?>) {
    // An empty map returns at once, so no `IN ()` query is ever built.
    if (_map.isEmpty()) {
      return
    }
    // Larger maps are split by recursiveFetchArrayMap into smaller maps that call this method
    // again, so each IN list stays within 999 placeholders and the results are copied back into
    // _map.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipstreamAscomUnicoDevAppmobileDataLocalDatabaseEntitiesCoreStreamStream(_connection,
            _tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order in this SELECT fixes the hard-coded indexes 0 to 6 below, so both must
    // change together.
    _stringBuilder.append("SELECT `id`,`label`,`color`,`logo_svg`,`volumic_mass`,`bsd_type`,`code` FROM `stream` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    // Adds one `?` per key, separated by commas; for three keys the query ends in `IN (?,?,?)`.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the map's own iteration order, starting at parameter 1, so each
    // placeholder gets exactly one key.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // This returns without closing the statement, because the early return sits before the try
      // whose finally closes it.
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfLabel: Int = 1
      val _columnIndexOfColor: Int = 2
      val _columnIndexOfLogoSvg: Int = 3
      val _columnIndexOfVolumicMass: Int = 4
      val _columnIndexOfBsdType: Int = 5
      val _columnIndexOfCode: Int = 6
      // Stream ids that do not match any row never produce a result row, so those map values stay
      // null.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only keys that were asked for are written, so the map never gains new entries.
        if (_tmpKey in _map) {
          val _item_1: Stream
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          val _tmpLogoSvg: String?
          if (_stmt.isNull(_columnIndexOfLogoSvg)) {
            _tmpLogoSvg = null
          } else {
            _tmpLogoSvg = _stmt.getText(_columnIndexOfLogoSvg)
          }
          val _tmpVolumicMass: Float?
          if (_stmt.isNull(_columnIndexOfVolumicMass)) {
            _tmpVolumicMass = null
          } else {
            // volumic_mass is read as a double and narrowed to Float, so values beyond Float
            // precision are rounded.
            _tmpVolumicMass = _stmt.getDouble(_columnIndexOfVolumicMass).toFloat()
          }
          val _tmpBsdType: BsdType?
          if (_stmt.isNull(_columnIndexOfBsdType)) {
            _tmpBsdType = null
          } else {
            // A non-null bsd_type must be one of the two names known to the enum converter, or the
            // whole fetch throws.
            _tmpBsdType = __BsdType_stringToEnum(_stmt.getText(_columnIndexOfBsdType))
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          _item_1 = Stream(id = _tmpId, label = _tmpLabel, color = _tmpColor, logoSvg = _tmpLogoSvg, volumicMass =
              _tmpVolumicMass, bsdType = _tmpBsdType, code = _tmpCode)
          // Overwrites the null placeholder for this key; a key returned twice keeps the last row
          // read.
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because both converters are built directly as fields of this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
