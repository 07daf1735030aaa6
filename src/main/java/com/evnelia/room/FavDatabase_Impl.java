package com.evnelia.room;

import androidx.room.c1.g_2;
import androidx.room.d0;
import androidx.room.j0;
import androidx.room.r0;
import androidx.room.t0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavDatabase_Impl extends FavDatabase {
  private volatile FavDao _favDao;

  @Override
  protected c.u.a.c_2 f(final d0 config) {
    final t0 _openCallback = new t0(config, new t0.a(1) {
      @Override
      public void a(final c.u.a.b_2 db) {
        // Column types and NOT NULL flags here must agree with the expected columns built in g. A
        // mismatch makes that check fail.
        db.p("CREATE TABLE IF NOT EXISTS `ringtone_fav_table` (`category` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string stored here is the same as the first string passed after the callback below.
        // Keep both identical when either changes.
        db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc1b8aea4b6823590b1b98eae6f9a6b4')");
      }

      @Override
      public void b(final c.u.a.b_2 db) {
        // Dropping the only table discards every stored favorite.
        db.p("DROP TABLE IF EXISTS `ringtone_fav_table`");
        if (FavDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FavDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r0.b_2) FavDatabase_Impl.this.h.get(_i)).b(db);
          }
        }
      }

      @Override
      protected void c(final c.u.a.b_2 db) {
        if (FavDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FavDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r0.b_2) FavDatabase_Impl.this.h.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(final c.u.a.b_2 db) {
        // The handle is stored before s(db) and the loop, so anything they reach already sees it.
        FavDatabase_Impl.this.a_4 = db;
        FavDatabase_Impl.this.s(db);
        if (FavDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = FavDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((r0.b_2) FavDatabase_Impl.this.h.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(final c.u.a.b_2 db) {
      }

      @Override
      public void f(final c.u.a.b_2 db) {
        androidx.room.c1.c_2.a(db);
      }

      @Override
      protected t0.b_2 g(final c.u.a.b_2 db) {
        // Capacity 4 matches the four columns. Only _id has false in the third argument and 1 in
        // the fourth, mirroring its nullable INTEGER PRIMARY KEY above.
        final HashMap<String, g_2.a> _columnsRingtoneFavTable = new HashMap<String, g_2.a>(4);
        _columnsRingtoneFavTable.put("category", new g_2.a("category", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavTable.put("name", new g_2.a("name", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavTable.put("url", new g_2.a("url", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavTable.put("_id", new g_2.a("_id", "INTEGER", false, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysRingtoneFavTable = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesRingtoneFavTable = new HashSet<g_2.d_2>(0);
        final g_2 _infoRingtoneFavTable = new g_2("ringtone_fav_table", _columnsRingtoneFavTable, _foreignKeysRingtoneFavTable, _indicesRingtoneFavTable);
        final g_2 _existingRingtoneFavTable = g_2.a(db, "ringtone_fav_table");
        // A difference between the expected and on-disk table is returned as a failed result
        // listing both, not thrown here.
        if (!_infoRingtoneFavTable.equals(_existingRingtoneFavTable)) {
          return new t0.b_2(false, "ringtone_fav_table(com.evnelia.model.RingtoneModel).\n"
                  + " Expected:\n" + _infoRingtoneFavTable + "\n"
                  + " Found:\n" + _existingRingtoneFavTable);
        }
        return new t0.b_2(true, null);
      }
    }, "bc1b8aea4b6823590b1b98eae6f9a6b4", "6650f9a61bb186b29909939d40b12367");
    final c.u.a.c_2.b_2 _sqliteConfig = c.u.a.c_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final c.u.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected j0 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The name passed here must match the table created in the open callback.
    return new j0(this, _shadowTablesMap, _viewTables, "ringtone_fav_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> m() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavDao.class, FavDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FavDao favDao() {
    // The check is repeated under the lock so concurrent first callers share one FavDaoImpl. The
    // volatile field publishes it.
    if (_favDao != null) {
      return _favDao;
    } else {
      synchronized(this) {
        if(_favDao == null) {
          _favDao = new FavDaoImpl(this);
        }
        return _favDao;
      }
    }
  }
}
