/*
 * Stores, reads and watches rows of the deferred_request SQLite table through Room for the
 * DeferredRequestDAO contract. Writes run through performSuspending on a writable connection
 * inside a transaction. upsert binds all six columns through an insert adapter and an update
 * adapter keyed by id, while updateStatus, setOutput and deleteAll each run one statement. Reads
 * return Flows built by createFlow that watch deferred_request, so writes to that table make the
 * query run again and emit a new list. Input and output objects are stored as text through the two
 * converter fields, and status is stored as its enum name through the two private mapping
 * functions, which must stay in step.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestInput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestOutput
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestStatus
import com.velmenia.dev.appmobile.data.local.database.converters.DeferredRequestInputConverter
import com.velmenia.dev.appmobile.data.local.database.converters.DeferredRequestOutputConverter

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class DeferredRequestDAO_Impl(
  __db: RoomDatabase,
) : DeferredRequestDAO {
  /**
   * Database handed to every performSuspending and createFlow call; set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Pairs an INSERT adapter with an UPDATE adapter. Room's upsert tries the insert first and falls
   * back to the update when the insert hits a unique-key conflict on the row.
   */
  private val __upsertAdapterOfDeferredRequest: EntityUpsertAdapter<DeferredRequest>

  /**
   * The same converter instance encodes input in both adapters and decodes it in both read loops,
   * so a stored value always round-trips through one class.
   */
  private val deferredRequestInputConverter: DeferredRequestInputConverter =
      DeferredRequestInputConverter()

  private val deferredRequestOutputConverter: DeferredRequestOutputConverter =
      DeferredRequestOutputConverter()
  init {
    this.__db = __db
    this.__upsertAdapterOfDeferredRequest = EntityUpsertAdapter<DeferredRequest>(object :
        EntityInsertAdapter<DeferredRequest>() {
      // Placeholder positions 1 to 6 must match the bind indices below and the column order named
      // here.
      protected override fun createQuery(): String =
          "INSERT INTO `deferred_request` (`id`,`input`,`status`,`output`,`has_been_deferred`,`created_date`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeferredRequest) {
        statement.bindText(1, entity.id)
        val _tmp: String = deferredRequestInputConverter.fromDeferredRequestInput(entity.input)
        statement.bindText(2, _tmp)
        statement.bindText(3, __DeferredRequestStatus_enumToString(entity.status))
        val _tmp_1: DeferredRequestOutput? = entity.output
        // A null output skips the converter and binds SQL NULL, so the read loops can test isNull
        // instead of decoding.
        val _tmp_2: String? = _tmp_1?.let { deferredRequestOutputConverter.fromDeferredRequestOutput(it) }
        if (_tmp_2 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_2)
        }
        // Booleans are stored as 1 or 0; reads treat any non-zero value as true.
        val _tmp_3: Int = if (entity.hasBeenDeferred) 1 else 0
        statement.bindLong(5, _tmp_3.toLong())
        statement.bindLong(6, entity.createdDate)
      }
    }, object : EntityDeleteOrUpdateAdapter<DeferredRequest>() {
      // Unlike the insert query, this has a seventh placeholder for the WHERE key.
      protected override fun createQuery(): String =
          "UPDATE `deferred_request` SET `id` = ?,`input` = ?,`status` = ?,`output` = ?,`has_been_deferred` = ?,`created_date` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeferredRequest) {
        statement.bindText(1, entity.id)
        val _tmp: String = deferredRequestInputConverter.fromDeferredRequestInput(entity.input)
        statement.bindText(2, _tmp)
        statement.bindText(3, __DeferredRequestStatus_enumToString(entity.status))
        val _tmp_1: DeferredRequestOutput? = entity.output
        val _tmp_2: String? = _tmp_1?.let { deferredRequestOutputConverter.fromDeferredRequestOutput(it) }
        if (_tmp_2 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_2)
        }
        val _tmp_3: Int = if (entity.hasBeenDeferred) 1 else 0
        statement.bindLong(5, _tmp_3.toLong())
        statement.bindLong(6, entity.createdDate)
        // Position 7 is the WHERE key and takes the same id as position 1. For entity id "a", both
        // bind "a", so the row's key never changes during an upsert.
        statement.bindText(7, entity.id)
      }
    })
  }

  /**
   * The flags request a writable connection inside a transaction, so insert-or-update runs as one
   * unit.
   */
  public override suspend fun upsert(deferredRequest: DeferredRequest): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfDeferredRequest.upsert(_connection, deferredRequest)
  }

  /**
   * There is no ORDER BY, so row order is whatever SQLite returns.
   */
  public override fun getAll(): Flow<List<DeferredRequest>> {
    val _sql: String = """
            |
            |            SELECT * FROM deferred_request
            |        
            """.trimMargin()
    // The flag leaves the query outside a transaction. The table list ties re-emission to changes
    // on deferred_request only.
    return createFlow(__db, false, arrayOf("deferred_request")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by column name once per run, so the SELECT * column order does not
        // matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfInput: Int = getColumnIndexOrThrow(_stmt, "input")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfOutput: Int = getColumnIndexOrThrow(_stmt, "output")
        val _columnIndexOfHasBeenDeferred: Int = getColumnIndexOrThrow(_stmt, "has_been_deferred")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "created_date")
        val _result: MutableList<DeferredRequest> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeferredRequest
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpInput: DeferredRequestInput
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfInput)
          // A converter returning null fails the whole emission with IllegalStateException rather
          // than dropping the row.
          _tmpInput = checkNotNull(deferredRequestInputConverter.toDeferredRequestInput(_tmp)) {
            "Expected NON-NULL 'com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestInput', but it was NULL."
          }
          val _tmpStatus: DeferredRequestStatus
          // Stored text that is not one of the three enum names throws IllegalArgumentException
          // and ends this emission.
          _tmpStatus = __DeferredRequestStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpOutput: DeferredRequestOutput?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfOutput)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfOutput)
          }
          _tmpOutput = _tmp_1?.let { deferredRequestOutputConverter.toDeferredRequestOutput(it) }
          val _tmpHasBeenDeferred: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasBeenDeferred).toInt()
          _tmpHasBeenDeferred = _tmp_2 != 0
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          _item = DeferredRequest(_tmpId,_tmpInput,_tmpStatus,_tmpOutput,_tmpHasBeenDeferred,_tmpCreatedDate)
          _result.add(_item)
        }
        // An empty table yields an empty list, not null.
        _result
      } finally {
        // Runs even when a conversion throws, so the prepared statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * Returns rows in ascending created_date order. Rows created at 100 and 50 come out as 50 then
   * 100; the order of rows with equal dates is not fixed.
   */
  public override fun getAllByStatus(status: DeferredRequestStatus): Flow<List<DeferredRequest>> {
    val _sql: String = """
        |
        |        SELECT * FROM deferred_request
        |            WHERE status = ?
        |            ORDER BY created_date
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("deferred_request")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The status is bound with the same name mapping used on write, so PENDING matches rows
        // stored as "PENDING".
        _stmt.bindText(_argIndex, __DeferredRequestStatus_enumToString(status))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfInput: Int = getColumnIndexOrThrow(_stmt, "input")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfOutput: Int = getColumnIndexOrThrow(_stmt, "output")
        val _columnIndexOfHasBeenDeferred: Int = getColumnIndexOrThrow(_stmt, "has_been_deferred")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "created_date")
        val _result: MutableList<DeferredRequest> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeferredRequest
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpInput: DeferredRequestInput
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfInput)
          _tmpInput = checkNotNull(deferredRequestInputConverter.toDeferredRequestInput(_tmp)) {
            "Expected NON-NULL 'com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestInput', but it was NULL."
          }
          val _tmpStatus: DeferredRequestStatus
          _tmpStatus = __DeferredRequestStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpOutput: DeferredRequestOutput?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfOutput)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfOutput)
          }
          _tmpOutput = _tmp_1?.let { deferredRequestOutputConverter.toDeferredRequestOutput(it) }
          val _tmpHasBeenDeferred: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasBeenDeferred).toInt()
          _tmpHasBeenDeferred = _tmp_2 != 0
          val _tmpCreatedDate: Long
          _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
          _item = DeferredRequest(_tmpId,_tmpInput,_tmpStatus,_tmpOutput,_tmpHasBeenDeferred,_tmpCreatedDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An id that matches no row changes nothing. The step result is ignored, so the caller gets no
   * signal.
   */
  public override suspend fun updateStatus(id: String, status: DeferredRequestStatus): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE deferred_request
        |            SET status = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Index 1 is the SET value and index 2 the WHERE key, in the order the placeholders appear.
      _stmt.bindText(_argIndex, __DeferredRequestStatus_enumToString(status))
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The parameter is non-null, so this can set or replace an output but never clear it back to
   * NULL.
   */
  public override suspend fun setOutput(idRequest: String, output: DeferredRequestOutput): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE deferred_request
        |            SET output = ?
        |            WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Uses the same converter as the upsert adapters, so the read loops can decode what is
      // written here.
      val _tmp: String = deferredRequestOutputConverter.fromDeferredRequestOutput(output)
      _stmt.bindText(_argIndex, _tmp)
      _argIndex = 2
      _stmt.bindText(_argIndex, idRequest)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row in one statement. Flows from getAll and getAllByStatus then emit empty
   * lists.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM deferred_request"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when must cover every constant. A new DeferredRequestStatus needs a branch here and in
   * stringToEnum, or its rows cannot be read back.
   */
  private fun __DeferredRequestStatus_enumToString(_value: DeferredRequestStatus): String = when (_value) {
    DeferredRequestStatus.PENDING -> "PENDING"
    DeferredRequestStatus.SUCCESS -> "SUCCESS"
    DeferredRequestStatus.FAILURE -> "FAILURE"
  }

  /**
   * Matching is exact and case-sensitive, so "pending" throws rather than mapping to PENDING.
   */
  private fun __DeferredRequestStatus_stringToEnum(_value: String): DeferredRequestStatus = when (_value) {
    "PENDING" -> DeferredRequestStatus.PENDING
    "SUCCESS" -> DeferredRequestStatus.SUCCESS
    "FAILURE" -> DeferredRequestStatus.FAILURE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reports no required converter classes, because both converters this class uses are built in
   * its own fields.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
