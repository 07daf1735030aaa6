/*
 * Implements the favourites DAO over ringtone_fav_table in a Room database. insert runs inside a
 * transaction through Room's coroutine executor. deleteByUrl runs synchronously on the calling
 * thread with a reused prepared statement. getFavorites returns LiveData that re-runs its query
 * whenever the invalidation tracker reports a change to that table. The insertion adapter and the
 * delete statement are built once in the constructor and shared by every call.
 */
package com.evnelia.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnelia.model.RingtoneModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavDaoImpl implements FavDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RingtoneModel> __insertionAdapterOfRingtoneModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

  public FavDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose _id primary key already exists is overwritten rather
    // than rejected.
    this.__insertionAdapterOfRingtoneModel = new EntityInsertionAdapter<RingtoneModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ringtone_fav_table` (`category`,`name`,`url`,`_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final RingtoneModel entity) {
        if (entity.getCategory() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategory());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        // A null _id binds NULL, which lets SQLite assign the next AUTOINCREMENT key; a set id
        // goes through intValue and is then widened to long.
        if (entity.get_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.get_id().intValue());
        }
      }
    };
    // Lets deleteByUrl reuse one compiled statement across calls; each acquire needs a matching
    // release.
    this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ringtone_fav_table WHERE url = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RingtoneModel ringtone, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in a transaction context, and the returned Object is Room's
    // suspend result for the Kotlin caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // endTransaction runs in finally, so it is reached even when the insert throws.
        // setTransactionSuccessful is reached only after the insert returns.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRingtoneModel.insert(ringtone);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteByUrl(final String url) {
    // Runs on the calling thread, unlike insert, which goes through CoroutinesRoom.execute.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrl.acquire();
    int _argIndex = 1;
    // A null url binds NULL, and since = never matches NULL in SQL, such a call deletes no rows.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release receives the statement in finally, so it gets it back whether or not the delete throws.
      __preparedStmtOfDeleteByUrl.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RingtoneModel>> getFavorites() {
    final String _sql = "SELECT * FROM ringtone_fav_table";
    // The query takes no arguments; its statement is held by the Callable for the LiveData's
    // lifetime and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tracking ringtone_fav_table with inTransaction false makes the LiveData recompute the whole
    // list after each write to that table while it has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ringtone_fav_table"}, false, new Callable<List<RingtoneModel>>() {
      @Override
      public List<RingtoneModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so reading stays correct whatever column order SELECT *
          // yields; a missing column throws.
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final List<RingtoneModel> _result = new ArrayList<RingtoneModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RingtoneModel _item;
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // The constructor takes only category, name and url, so the id is set afterwards; a
            // NULL _id stays null instead of becoming 0 from getInt.
            _item = new RingtoneModel(_tmpCategory,_tmpName,_tmpUrl);
            final Integer _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getInt(_cursorIndexOfId);
            }
            _item.set_id(_tmp_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The DAO needs no type converters, so the database's converter map gets an empty list for it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
