package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:multiline-expression-wrapping", "KotlinRedundantDiagnosticSuppress")
@Generated(value = ["androidx.room.RoomProcessor"])
class BreakRealisedDao_Impl(
    __db: RoomDatabase,
) : BreakRealisedDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfBreakRealised: EntityInsertAdapter<BreakRealised>
    init {
        this.__db = __db
        this.__insertAdapterOfBreakRealised = object : EntityInsertAdapter<BreakRealised>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `break_realised` (`id`,`started_at`,`ended_at`,`id_round_realised`,`sent_date`,`update_date`) VALUES (?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: BreakRealised) {
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.startedAt)
                val _tmpEndedAt: Long? = entity.endedAt
                if (_tmpEndedAt == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpEndedAt)
                }
                statement.bindText(4, entity.idRoundRealised)
                statement.bindLong(5, entity.sentDate)
                statement.bindLong(6, entity.updateDate)
            }
        }
    }

    public override suspend fun startAt(breakRealised: BreakRealised) {
        return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            __insertAdapterOfBreakRealised.insert(_connection, breakRealised)
        }
    }

    public override fun getOngoingBreak(): Flow<BreakRealised?> {
        val _sql: String = """
            |
            |        SELECT * FROM break_realised
            |            WHERE started_at IS NOT NULL AND ended_at IS NULL
            |        LIMIT 1
            |    
            """.trimMargin()
        return createFlow(__db, false, arrayOf("break_realised")) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
                val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
                val _result: BreakRealised?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpStartedAt: Long
                    _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
                    val _tmpEndedAt: Long?
                    if (_stmt.isNull(_columnIndexOfEndedAt)) {
                        _tmpEndedAt = null
                    } else {
                        _tmpEndedAt = _stmt.getLong(_columnIndexOfEndedAt)
                    }
                    val _tmpIdRoundRealised: String
                    _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
                    val _tmpSentDate: Long
                    _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
                    val _tmpUpdateDate: Long
                    _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
                    _result = BreakRealised(_tmpId, _tmpStartedAt, _tmpEndedAt, _tmpIdRoundRealised, _tmpSentDate, _tmpUpdateDate)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getByIdRoundRealisedAndNotSent(id: String): Flow<List<BreakRealised>> {
        val _sql: String = """
            |
            |        SELECT * FROM break_realised
            |            WHERE id_round_realised = ?
            |            AND sent_date <= update_date
            |    
            """.trimMargin()
        return createFlow(__db, false, arrayOf("break_realised")) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "started_at")
                val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_stmt, "ended_at")
                val _columnIndexOfIdRoundRealised: Int = getColumnIndexOrThrow(_stmt, "id_round_realised")
                val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sent_date")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "update_date")
                val _result: MutableList<BreakRealised> = mutableListOf()
                while (_stmt.step()) {
                    val _item: BreakRealised
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpStartedAt: Long
                    _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
                    val _tmpEndedAt: Long?
                    if (_stmt.isNull(_columnIndexOfEndedAt)) {
                        _tmpEndedAt = null
                    } else {
                        _tmpEndedAt = _stmt.getLong(_columnIndexOfEndedAt)
                    }
                    val _tmpIdRoundRealised: String
                    _tmpIdRoundRealised = _stmt.getText(_columnIndexOfIdRoundRealised)
                    val _tmpSentDate: Long
                    _tmpSentDate = _stmt.getLong(_columnIndexOfSentDate)
                    val _tmpUpdateDate: Long
                    _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
                    _item = BreakRealised(_tmpId, _tmpStartedAt, _tmpEndedAt, _tmpIdRoundRealised, _tmpSentDate, _tmpUpdateDate)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun endAt(endDatetime: Long, updateDate: Long): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        val _sql: String = """
            |
            |        UPDATE break_realised 
            |            SET 
            |                ended_at = ?, 
            |                update_date = ? 
            |            WHERE 
            |                started_at IS NOT NULL 
            |                AND ended_at IS NULL
            |    
            """.trimMargin()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, endDatetime)
            _argIndex = 2
            _stmt.bindLong(_argIndex, updateDate)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun updateManySentDate(ids: List<String>, sentDate: Long) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("        UPDATE break_realised\n")
        _stringBuilder.append("            SET sent_date = ?\n")
        _stringBuilder.append("            WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("    ")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, sentDate)
                _argIndex = 2
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
