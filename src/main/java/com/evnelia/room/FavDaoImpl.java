package com.evnelia.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.b0;
import androidx.room.f0;
import androidx.room.r0;
import androidx.room.u0;
import androidx.room.y0;

import c.u.a.f_2;

import com.evnelia.model.RingtoneModel;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavDaoImpl implements FavDao {
  private final r0 __db;

  private final f0<RingtoneModel> __insertionAdapterOfRingtoneModel;

  private final y0 __preparedStmtOfDeleteByUrl;

  public FavDaoImpl(final r0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfRingtoneModel = new f0<RingtoneModel>(__db) {
      @Override
      public String d() {
        // With OR REPLACE, a row whose _id already exists is overwritten instead of failing. A
        // null _id binds NULL, so SQLite assigns the next id.
        return "INSERT OR REPLACE INTO `ringtone_fav_table` (`category`,`name`,`url`,`_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(final f_2 statement, final RingtoneModel entity) {
        // Slots are 1-based and follow the column order of the statement: category, name, url,
        // _id. A NULL in the first three fails the NOT NULL constraint.
        if (entity.getCategory() == null) {
          statement.c0(1);
        } else {
          statement.q(1, entity.getCategory());
        }
        if (entity.getName() == null) {
          statement.c0(2);
        } else {
          statement.q(2, entity.getName());
        }
        if (entity.getUrl() == null) {
          statement.c0(3);
        } else {
          statement.q(3, entity.getUrl());
        }
        if (entity.get_id() == null) {
          statement.c0(4);
        } else {
          statement.G(4, entity.get_id().intValue());
        }
      }
    };
    this.__preparedStmtOfDeleteByUrl = new y0(__db) {
      @Override
      public String d() {
        // The = comparison never matches NULL, so a null url deletes no row.
        final String _query = "DELETE FROM ringtone_fav_table WHERE url = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RingtoneModel ringtone, final Continuation<? super Unit> $completion) {
    return b0.a(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // g runs in finally, so it is reached even when the insert throws. B is reached only after
        // the insert returns.
        __db.c();
        try {
          __insertionAdapterOfRingtoneModel.h(ringtone);
          __db.B();
          return Unit.INSTANCE;
        } finally {
          __db.g();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteByUrl(final String url) {
    // Runs on the calling thread, unlike insert, which goes through b0.a.
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteByUrl.a();
    int _argIndex = 1;
    if (url == null) {
      _stmt.c0(_argIndex);
    } else {
      _stmt.q(_argIndex, url);
    }
    __db.c();
    try {
      _stmt.r();
      __db.B();
    } finally {
      __db.g();
      // f receives the statement in finally, so it gets it back whether or not r throws.
      __preparedStmtOfDeleteByUrl.f(_stmt);
    }
  }

  @Override
  public LiveData<List<RingtoneModel>> getFavorites() {
    final String _sql = "SELECT * FROM ringtone_fav_table";
    final u0 _statement = u0.g(_sql, 0);
    return __db.j().e(new String[] {"ringtone_fav_table"}, false, new Callable<List<RingtoneModel>>() {
      @Override
      public List<RingtoneModel> call() {
        final Cursor _cursor = androidx.room.c1.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = androidx.room.c1.b_2.e(_cursor, "category");
          final int _cursorIndexOfName = androidx.room.c1.b_2.e(_cursor, "name");
          final int _cursorIndexOfUrl = androidx.room.c1.b_2.e(_cursor, "url");
          final int _cursorIndexOfId = androidx.room.c1.b_2.e(_cursor, "_id");
          // Sized to the row count, so the list never grows while filling.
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
            // _id is not a constructor argument and is set afterwards. A NULL column gives null
            // rather than getInt's 0.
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
          // Closed in finally, so an exception while reading rows does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // call reads _statement on every run, so it is released here rather than inside call.
        _statement.u();
      }
    });
  }

  /**
   * Empty because every column maps to String or Integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
