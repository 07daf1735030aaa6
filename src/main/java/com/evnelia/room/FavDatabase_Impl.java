/*
 * Concrete Room database for the favourites table. It creates and validates the schema when SQLite
 * opens the file, ties an invalidation tracker to ringtone_fav_table, and lazily builds the single
 * FavDaoImpl. createOpenHelper packs the schema callbacks into a RoomOpenHelper and hands them to
 * the configured SQLite open-helper factory. Callbacks registered in mCallbacks are forwarded on
 * create, on open and on destructive migration.
 */
package com.evnelia.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavDatabase_Impl extends FavDatabase {
  /**
   * Volatile so the unlocked fast-path read in favDao sees a fully built DAO.
   */
  private volatile FavDao _favDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) marks schema version 1; the first hash string passed after it equals the one
    // written into room_master_table at creation, and Room compares the two on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must agree with the expected columns built in onValidateSchema. A
        // mismatch makes that check fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ringtone_fav_table` (`category` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at one row holding the schema
        // identity hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bc1b8aea4b6823590b1b98eae6f9a6b4')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the favourites table, then lets each registered callback react to the
        // destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `ringtone_fav_table`");
        if (FavDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FavDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FavDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (FavDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FavDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FavDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored before internalInitInvalidationTracker and the loop, so anything they reach already sees it.
        FavDatabase_Impl.this.mDatabase = db;
        FavDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (FavDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FavDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FavDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected shape: three NOT NULL TEXT columns and a nullable INTEGER _id at primary-key
        // position 1, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsRingtoneFavTable = new HashMap<String, TableInfo.Column>(4);
        _columnsRingtoneFavTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsRingtoneFavTable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRingtoneFavTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRingtoneFavTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRingtoneFavTable = new TableInfo("ringtone_fav_table", _columnsRingtoneFavTable, _foreignKeysRingtoneFavTable, _indicesRingtoneFavTable);
        final TableInfo _existingRingtoneFavTable = TableInfo.read(db, "ringtone_fav_table");
        // Any difference from the table read from disk fails validation with a message showing
        // both shapes, and Room then refuses to open the database.
        if (!_infoRingtoneFavTable.equals(_existingRingtoneFavTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ringtone_fav_table(com.evnelia.model.RingtoneModel).\n"
                  + " Expected:\n" + _infoRingtoneFavTable + "\n"
                  + " Found:\n" + _existingRingtoneFavTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bc1b8aea4b6823590b1b98eae6f9a6b4", "6650f9a61bb186b29909939d40b12367");
    // The helper is built under the configured database name with _openCallback, so SQLite's
    // create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are registered, so only ringtone_fav_table is tracked for change
    // notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ringtone_fav_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavDao.class, FavDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread, even though the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _writeDb = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _writeDb.execSQL("DELETE FROM `ringtone_fav_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages back to the main
      // file; VACUUM then shrinks the file, but only when no outer transaction is still open,
      // since VACUUM cannot run inside one.
      _writeDb.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_writeDb.inTransaction()) {
        _writeDb.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavDao favDao() {
    // Fast path without locking; under the lock the null check repeats, so two callers never
    // create two DAOs.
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
