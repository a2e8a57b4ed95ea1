/*
 * Stores and searches driver rows for the DriverDAO interface through one RoomDatabase. Upserting
 * one or many Driver objects and deleting all of them run as suspending transactions via
 * CoroutinesRoom.execute. The name search runs synchronously on the calling thread and builds its
 * list straight from the cursor.
 */
package com.velmenia.dev.appmobile.data.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velmenia.dev.appmobile.data.database.entities.Driver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DriverDAO_Impl implements DriverDAO {
  private final RoomDatabase db;

  // INSERT OR REPLACE adapter shared by upsert and upsertAll. It binds id, firstname and lastname
  // at indices 1 to 3, using NULL for missing values, and a conflicting row is replaced.
  private final EntityInsertionAdapter<Driver> insertionAdapter;

  // Reusable DELETE with no arguments; deleteAll acquires it and releases it after each run.
  private final SharedSQLiteStatement deleteAllStatement;

  public DriverDAO_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<Driver>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `driver` (`id`,`firstname`,`lastname`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Driver value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastname());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM driver";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final Driver driver, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The single insert commits only if setTransactionSuccessful is reached; an exception
          // rolls it back in endTransaction.
          insertionAdapter.insert(driver);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertAll(final List<Driver> driver, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The whole list is inserted in one transaction, so if any insert throws, none of the
          // drivers are saved. An empty list commits with no change.
          insertionAdapter.insert(driver);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No placeholders to bind; the statement is released in finally even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<Driver> getAllDriversByValue(final String filterValue) {
    // The same filter is bound to both placeholders. Wrapping it in % matches any substring, so a
    // filter of ar matches firstname Carter or lastname Martin, and SQLite's LIKE ignores ASCII
    // case by default. Any % or _ inside the filter also acts as a wildcard. A null filter makes
    // both patterns NULL, so no row matches.
    final String _sql = "SELECT * FROM driver  WHERE ( firstname like '%' || ? || '%' ) OR ( lastname like '%' || ? || '%' ) ORDER BY firstname ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filterValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterValue);
    }
    _argIndex = 2;
    if (filterValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterValue);
    }
    // This method is not suspending and blocks its caller; the assertion makes Room reject the
    // call when it is made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
      // Rows arrive sorted by firstname ascending; no match gives an empty list, not null.
      final List<Driver> _result = new ArrayList<Driver>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Driver _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFirstname;
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        final String _tmpLastname;
        if (_cursor.isNull(_cursorIndexOfLastname)) {
          _tmpLastname = null;
        } else {
          _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        }
        _item = new Driver(_tmpId,_tmpFirstname,_tmpLastname);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query serves only this call, so it is released together with the cursor.
      _statement.release();
    }
  }

  // Returns an empty list because the driver columns are all plain strings that need no
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
