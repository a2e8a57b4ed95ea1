/*
 * Stores and reads SegmentRealised rows in the segment_realised SQLite table through Room,
 * implementing SegmentRealisedDAO. The write methods (bulk upsert, single update, a table-wide
 * is_sent change and delete-all) are suspending calls that run a Callable through
 * CoroutinesRoom.execute inside a transaction, reusing adapters and shared statements built once
 * in the constructor. The one-shot reads bind their arguments to a pooled RoomSQLiteQuery, walk a
 * cursor and rebuild each entity field by field, turning 1/0 into booleans and state text into
 * RouteState. getAllLive instead returns LiveData that re-runs its query whenever the table is
 * invalidated. The two private converters must stay exact inverses, because text written by the
 * binders is what the readers parse.
 */
package com.velmenia.dev.appmobile.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velmenia.dev.appmobile.data.database.entities.SegmentRealised;
import com.velmenia.dev.appmobile.models.interfaces.routeParts.RouteState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implementation of SegmentRealisedDAO over one RoomDatabase; all statements touch only the
 * segment_realised table, so schema changes to that table must be mirrored in every SQL string and
 * every column-name lookup below.
 */
@SuppressWarnings("unchecked")
public final class SegmentRealisedDAO_Impl implements SegmentRealisedDAO {
  /**
   * Database handle shared by every adapter, statement and query in this class; transactions,
   * invalidation tracking and coroutine dispatch all go through it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by upsertMany; it binds one entity per execution of the INSERT OR
   * REPLACE statement.
   */
  private final EntityInsertionAdapter<SegmentRealised> __insertionAdapterOfSegmentRealised;

  /**
   * Backs update(); binds all eight columns plus the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<SegmentRealised> __updateAdapterOfSegmentRealised;

  /**
   * Reusable statement for updateIsSent; it must be acquired before use and released afterwards so
   * later calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __updateAdapterOfSegmentRealised_1;

  /**
   * Reusable statement for deleteAll, following the same acquire-then-release pattern as the
   * is_sent statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every write statement up front; the SQL for each is only compiled when the statement is
   * first acquired or used.
   */
  public SegmentRealisedDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSegmentRealised = new EntityInsertionAdapter<SegmentRealised>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that conflicts on a key or unique constraint makes SQLite
        // delete the existing row and insert this one, which is what gives upsertMany its
        // insert-or-overwrite behaviour.
        return "INSERT OR REPLACE INTO `segment_realised` (`id`,`is_sent`,`id_segment_request`,`date_start`,`date_end`,`is_collected`,`state`,`id_round_realisation`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SegmentRealised value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // SQLite has no boolean type, so is_sent is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getIdSegment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdSegment());
        }
        // Dates are nullable Longs; a null is stored as SQL NULL rather than 0 so the readers can
        // hand back null again.
        if (value.getDateStart() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDateStart());
        }
        if (value.getDateEnd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDateEnd());
        }
        final int _tmp_1;
        _tmp_1 = value.isCollected() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          // The enum is stored as its constant name, for example IN_PROGRESS becomes the text
          // "IN_PROGRESS"; routeStateFromString reverses this on read.
          final String _tmp_2 = routeStateToString(value.getState());
          stmt.bindString(7, _tmp_2);
        }
        if (value.getIdRoundRealisation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdRoundRealisation());
        }
      }
    };
    this.__updateAdapterOfSegmentRealised = new EntityDeletionOrUpdateAdapter<SegmentRealised>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and raise an error instead of
        // replacing a row; if no row has the given id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `segment_realised` SET `id` = ?,`is_sent` = ?,`id_segment_request` = ?,`date_start` = ?,`date_end` = ?,`is_collected` = ?,`state` = ?,`id_round_realisation` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SegmentRealised value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getIdSegment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdSegment());
        }
        if (value.getDateStart() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDateStart());
        }
        if (value.getDateEnd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDateEnd());
        }
        final int _tmp_1;
        _tmp_1 = value.isCollected() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          final String _tmp_2 = routeStateToString(value.getState());
          stmt.bindString(7, _tmp_2);
        }
        if (value.getIdRoundRealisation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdRoundRealisation());
        }
        // The ninth placeholder is the WHERE key; it takes the same getId() value as placeholder
        // 1, so the SET on id rewrites it to its current value and the row keeps its identity.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__updateAdapterOfSegmentRealised_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table gets the same is_sent value.
        final String _query = "UPDATE segment_realised SET is_sent = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in segment_realised is removed.
        final String _query = "DELETE FROM segment_realised";
        return _query;
      }
    };
  }

  @Override
  public Object upsertMany(final List<SegmentRealised> segmentRealised,
      final Continuation<? super Unit> continuation) {
    // The true flag marks this work as transactional for CoroutinesRoom; the Callable runs off the
    // caller's thread and the coroutine resumes with Unit once it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the whole list in one transaction means either every entity is written or, if
        // any insert throws, endTransaction rolls all of them back; an empty list commits with no
        // change.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSegmentRealised.insert(segmentRealised);
          // Must run before endTransaction in the finally block; if an exception skips it,
          // endTransaction rolls the transaction back instead of committing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SegmentRealised segment, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this single entity; the count of affected rows is not
          // returned, so a missing id passes unnoticed.
          __updateAdapterOfSegmentRealised.handle(segment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateIsSent(final boolean isSent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the shared pool and bound before the transaction starts; the
        // finally block returns it after the transaction ends, even when execution throws.
        final SupportSQLiteStatement _stmt = __updateAdapterOfSegmentRealised_1.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Uses the same 1/0 encoding as the insert and update binders so the readers decode it
        // consistently; false binds 0.
        _tmp = isSent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
          // The number of rows changed is discarded; with an empty table this still commits
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __updateAdapterOfSegmentRealised_1.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This statement has no placeholders, so it is executed as acquired with nothing to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<SegmentRealised>> getAllLive() {
    // Rows come back ordered by id descending, using SQLite's comparison for whatever values are
    // stored in that column.
    final String _sql = "SELECT * FROM segment_realised ORDER BY id DESC";
    // Zero arguments are bound; this pooled query object is held by the Callable for the whole
    // life of the LiveData rather than released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs the Callable whenever segment_realised is marked changed,
    // for example after upsertMany or deleteAll, and posts the new list to active observers; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"segment_realised"}, false, new Callable<List<SegmentRealised>>() {
      @Override
      public List<SegmentRealised> call() throws Exception {
        // No cancellation signal is passed, so a refresh already under way runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than per row;
          // getColumnIndexOrThrow throws if the table lacks a column, which surfaces schema drift
          // immediately.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIdSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "id_segment_request");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collected");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIdRoundRealisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_round_realisation");
          // The list is pre-sized from the cursor's row count; an empty table yields an empty
          // list, never null.
          final List<SegmentRealised> _result = new ArrayList<SegmentRealised>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SegmentRealised _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsSent;
            final int _tmp;
            // is_sent and is_collected are read as integers and compared with zero, so 0 gives
            // false and any other value gives true.
            _tmp = _cursor.getInt(_cursorIndexOfIsSent);
            _tmpIsSent = _tmp != 0;
            final String _tmpIdSegment;
            if (_cursor.isNull(_cursorIndexOfIdSegment)) {
              _tmpIdSegment = null;
            } else {
              _tmpIdSegment = _cursor.getString(_cursorIndexOfIdSegment);
            }
            final Long _tmpDateStart;
            if (_cursor.isNull(_cursorIndexOfDateStart)) {
              _tmpDateStart = null;
            } else {
              _tmpDateStart = _cursor.getLong(_cursorIndexOfDateStart);
            }
            final Long _tmpDateEnd;
            if (_cursor.isNull(_cursorIndexOfDateEnd)) {
              _tmpDateEnd = null;
            } else {
              _tmpDateEnd = _cursor.getLong(_cursorIndexOfDateEnd);
            }
            final boolean _tmpIsCollected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollected);
            _tmpIsCollected = _tmp_1 != 0;
            final RouteState _tmpState;
            final String _tmp_2;
            // State is read without an isNull check; the text goes straight to
            // routeStateFromString, which maps null to null and throws for any text that is not
            // one of its seven names, failing the whole query.
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            _tmpState = routeStateFromString(_tmp_2);
            final String _tmpIdRoundRealisation;
            if (_cursor.isNull(_cursorIndexOfIdRoundRealisation)) {
              _tmpIdRoundRealisation = null;
            } else {
              _tmpIdRoundRealisation = _cursor.getString(_cursorIndexOfIdRoundRealisation);
            }
            // Constructor arguments follow the column order used by the binders; every read method
            // builds the entity with this same order.
            _item = new SegmentRealised(_tmpId,_tmpIsSent,_tmpIdSegment,_tmpDateStart,_tmpDateEnd,_tmpIsCollected,_tmpState,_tmpIdRoundRealisation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every LiveData refresh, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getByIdSegmentRequest(final String id,
      final Continuation<? super SegmentRealised> continuation) {
    // id_segment_request is not declared unique here, so several rows may match; only the first
    // row the cursor yields is returned.
    final String _sql = "SELECT * FROM segment_realised WHERE id_segment_request = ?";
    // The second argument is the number of placeholders, which must match the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and since NULL = NULL is not true in SQL, no row matches and the
    // method resolves to null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction, unlike the write methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SegmentRealised>() {
      @Override
      public SegmentRealised call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIdSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "id_segment_request");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collected");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIdRoundRealisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_round_realisation");
          final SegmentRealised _result;
          // moveToFirst is false on an empty result, which leads to the null branch below instead
          // of an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSent);
            _tmpIsSent = _tmp != 0;
            final String _tmpIdSegment;
            if (_cursor.isNull(_cursorIndexOfIdSegment)) {
              _tmpIdSegment = null;
            } else {
              _tmpIdSegment = _cursor.getString(_cursorIndexOfIdSegment);
            }
            final Long _tmpDateStart;
            if (_cursor.isNull(_cursorIndexOfDateStart)) {
              _tmpDateStart = null;
            } else {
              _tmpDateStart = _cursor.getLong(_cursorIndexOfDateStart);
            }
            final Long _tmpDateEnd;
            if (_cursor.isNull(_cursorIndexOfDateEnd)) {
              _tmpDateEnd = null;
            } else {
              _tmpDateEnd = _cursor.getLong(_cursorIndexOfDateEnd);
            }
            final boolean _tmpIsCollected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollected);
            _tmpIsCollected = _tmp_1 != 0;
            final RouteState _tmpState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            _tmpState = routeStateFromString(_tmp_2);
            final String _tmpIdRoundRealisation;
            if (_cursor.isNull(_cursorIndexOfIdRoundRealisation)) {
              _tmpIdRoundRealisation = null;
            } else {
              _tmpIdRoundRealisation = _cursor.getString(_cursorIndexOfIdRoundRealisation);
            }
            _result = new SegmentRealised(_tmpId,_tmpIsSent,_tmpIdSegment,_tmpDateStart,_tmpDateEnd,_tmpIsCollected,_tmpState,_tmpIdRoundRealisation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so it goes back to the pool right after the cursor closes;
          // the LiveData query instead keeps its query until finalize.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByIdRoundRealisedAndIsCollected(final String idRoundRealised,
      final boolean isCollected,
      final Continuation<? super List<SegmentRealised>> continuation) {
    // Both filters must hold; the trailing space after the last placeholder has no effect on the
    // query.
    final String _sql = "SELECT * FROM segment_realised WHERE id_round_realisation = ? AND is_collected = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (idRoundRealised == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRoundRealised);
    }
    // Placeholder 2 is the boolean encoded as 1/0 to match the stored values; passing true matches
    // only rows whose is_collected is 1.
    _argIndex = 2;
    final int _tmp;
    _tmp = isCollected ? 1 : 0;
    // A null idRoundRealised was bound above as NULL, which no row can equal, so that case always
    // returns an empty list.
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Callable owns the bound query from here on; it closes the cursor and releases the query
    // in its finally block even if mapping a row throws.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SegmentRealised>>() {
      @Override
      public List<SegmentRealised> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIdSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "id_segment_request");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collected");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIdRoundRealisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_round_realisation");
          // Each matching row becomes one entity; an empty match gives an empty list, not null.
          final List<SegmentRealised> _result = new ArrayList<SegmentRealised>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SegmentRealised _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsSent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSent);
            _tmpIsSent = _tmp_1 != 0;
            final String _tmpIdSegment;
            if (_cursor.isNull(_cursorIndexOfIdSegment)) {
              _tmpIdSegment = null;
            } else {
              _tmpIdSegment = _cursor.getString(_cursorIndexOfIdSegment);
            }
            final Long _tmpDateStart;
            if (_cursor.isNull(_cursorIndexOfDateStart)) {
              _tmpDateStart = null;
            } else {
              _tmpDateStart = _cursor.getLong(_cursorIndexOfDateStart);
            }
            final Long _tmpDateEnd;
            if (_cursor.isNull(_cursorIndexOfDateEnd)) {
              _tmpDateEnd = null;
            } else {
              _tmpDateEnd = _cursor.getLong(_cursorIndexOfDateEnd);
            }
            final boolean _tmpIsCollected;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCollected);
            _tmpIsCollected = _tmp_2 != 0;
            final RouteState _tmpState;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfState);
            // An unrecognised state string in any matching row throws here and aborts the whole
            // result.
            _tmpState = routeStateFromString(_tmp_3);
            final String _tmpIdRoundRealisation;
            if (_cursor.isNull(_cursorIndexOfIdRoundRealisation)) {
              _tmpIdRoundRealisation = null;
            } else {
              _tmpIdRoundRealisation = _cursor.getString(_cursorIndexOfIdRoundRealisation);
            }
            _item = new SegmentRealised(_tmpId,_tmpIsSent,_tmpIdSegment,_tmpDateStart,_tmpDateEnd,_tmpIsCollected,_tmpState,_tmpIdRoundRealisation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing after closing the cursor returns the query object to the pool for reuse by
          // later acquire calls.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByIdRoundRealisedAndIsSent(final String id, final boolean isSent,
      final Continuation<? super List<SegmentRealised>> continuation) {
    // Same shape as the is_collected lookup but filters on is_sent; the two flags are independent
    // columns and only one is filtered here.
    final String _sql = "SELECT * FROM segment_realised WHERE id_round_realisation = ? AND is_sent = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isSent ? 1 : 0;
    // true binds 1 and false binds 0, matching the encoding updateIsSent and the binders write.
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs on Room's query executor without a transaction; cancelling the coroutine
    // triggers the cancellation signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SegmentRealised>>() {
      @Override
      public List<SegmentRealised> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final int _cursorIndexOfIdSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "id_segment_request");
          final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
          final int _cursorIndexOfDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "date_end");
          final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collected");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIdRoundRealisation = CursorUtil.getColumnIndexOrThrow(_cursor, "id_round_realisation");
          // Rows are appended in cursor order; the SQL has no ORDER BY, so callers should not rely
          // on any particular order.
          final List<SegmentRealised> _result = new ArrayList<SegmentRealised>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SegmentRealised _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsSent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSent);
            _tmpIsSent = _tmp_1 != 0;
            final String _tmpIdSegment;
            if (_cursor.isNull(_cursorIndexOfIdSegment)) {
              _tmpIdSegment = null;
            } else {
              _tmpIdSegment = _cursor.getString(_cursorIndexOfIdSegment);
            }
            final Long _tmpDateStart;
            if (_cursor.isNull(_cursorIndexOfDateStart)) {
              _tmpDateStart = null;
            } else {
              _tmpDateStart = _cursor.getLong(_cursorIndexOfDateStart);
            }
            final Long _tmpDateEnd;
            if (_cursor.isNull(_cursorIndexOfDateEnd)) {
              _tmpDateEnd = null;
            } else {
              _tmpDateEnd = _cursor.getLong(_cursorIndexOfDateEnd);
            }
            final boolean _tmpIsCollected;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCollected);
            _tmpIsCollected = _tmp_2 != 0;
            final RouteState _tmpState;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfState);
            // The same string-to-enum conversion as the other readers; null state text yields a
            // null RouteState.
            _tmpState = routeStateFromString(_tmp_3);
            final String _tmpIdRoundRealisation;
            if (_cursor.isNull(_cursorIndexOfIdRoundRealisation)) {
              _tmpIdRoundRealisation = null;
            } else {
              _tmpIdRoundRealisation = _cursor.getString(_cursorIndexOfIdRoundRealisation);
            }
            // The id column value is carried back unchanged, so the entity can be passed straight
            // to update(), whose WHERE clause matches on it.
            _item = new SegmentRealised(_tmpId,_tmpIsSent,_tmpIdSegment,_tmpDateStart,_tmpDateEnd,_tmpIsCollected,_tmpState,_tmpIdRoundRealisation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally, so an exception while reading still returns the query to the
          // pool.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * An empty list means this DAO needs no external type converter classes; RouteState is handled
   * by the two private methods below.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each of the seven RouteState constants to its exact name; null maps to null, which the
   * binders store as SQL NULL, and any constant not listed throws IllegalArgumentException, so
   * adding a constant to the enum requires a new case here and in routeStateFromString.
   */
  private String routeStateToString(final RouteState _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case UNVISITED: return "UNVISITED";
        case TARGET: return "TARGET";
        case NEXT: return "NEXT";
        case IN_PROGRESS: return "IN_PROGRESS";
        case PAUSE: return "PAUSE";
        case VISITED: return "VISITED";
        case CANCELED: return "CANCELED";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Matching is exact and case-sensitive: "PAUSE" gives RouteState.PAUSE, while "pause" or any
   * other text throws IllegalArgumentException, which the calling read method passes on to its
   * caller.
   */
  private RouteState routeStateFromString(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "UNVISITED": return RouteState.UNVISITED;
        case "TARGET": return RouteState.TARGET;
        case "NEXT": return RouteState.NEXT;
        case "IN_PROGRESS": return RouteState.IN_PROGRESS;
        case "PAUSE": return RouteState.PAUSE;
        case "VISITED": return RouteState.VISITED;
        case "CANCELED": return RouteState.CANCELED;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
