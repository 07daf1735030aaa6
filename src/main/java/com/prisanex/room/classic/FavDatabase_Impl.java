/*
 * Supplies the concrete Room database for wallpaper_fav_table. It lazily creates one DAO,
 * registers the table with the invalidation tracker, and builds the SQLite open helper. The
 * helper's delegate creates, drops, validates and opens the schema. RoomOpenHelper drives the
 * delegate: createAllTables on a new file, dropAllTables followed by a re-create on a destructive
 * migration, onValidateSchema to check the live table, and finally onOpen. onOpen stores the
 * database and starts change tracking, which the DAO's LiveData relies on to refresh.
 */
package com.prisanex.room.classic;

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
     * Volatile so that the unsynchronized fast-path read in favDao sees a fully published DAO.
     */
    private volatile FavDao daoInstance;

    @Override // com.prisanex.room.classic.FavDatabase
    public FavDao favDao() {
        FavDao favDao;
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        // Locking on this instance ensures that only one FavDao_Impl is created, even when several
        // threads call favDao at once.
        synchronized (this) {
            if (this.daoInstance == null) {
                this.daoInstance = new FavDao_Impl(this);
            }
            favDao = this.daoInstance;
        }
        return favDao;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only this one table is tracked; the empty maps mean there are no shadow tables or views
        // to map.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "wallpaper_fav_table");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version this code expects. The identity strings passed
        // after the delegate are checked against the one stored in room_master_table to detect a
        // schema mismatch.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes rerunning the statement on an existing file a no-op. _id is
                // an AUTOINCREMENT key, so an insert with a null _id receives a fresh key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wallpaper_fav_table` (`category` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records this schema's identity string; OR REPLACE keeps a single row under the
                // same id.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c2f3c31f16753536c9e192a82e84ce6')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // This deletes every saved favourite. Callbacks are told afterwards through
                // onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `wallpaper_fav_table`");
                // The callback list is checked for null before the loop because no callbacks may
                // have been registered.
                if (FavDatabase_Impl.this.mCallbacks != null) {
                    int _size = FavDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FavDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (FavDatabase_Impl.this.mCallbacks != null) {
                    int _size = FavDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FavDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference is stored and the tracker initialised before user
                // callbacks run, so the callbacks see an open, tracked database.
                FavDatabase_Impl.this.mDatabase = _db;
                FavDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (FavDatabase_Impl.this.mCallbacks != null) {
                    int _size = FavDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FavDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before migrating; this schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, notNull, primary-key position (0 means not part
                // of the key), default value, and a source flag. _id is the only key column, at
                // position 1, and it is nullable as declared.
                HashMap<String, TableInfo.Column> _columnsWallpaperFavTable = new HashMap<>(3);
                _columnsWallpaperFavTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsWallpaperFavTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsWallpaperFavTable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysWallpaperFavTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesWallpaperFavTable = new HashSet<>(0);
                TableInfo _infoWallpaperFavTable = new TableInfo("wallpaper_fav_table", _columnsWallpaperFavTable, _foreignKeysWallpaperFavTable, _indicesWallpaperFavTable);
                TableInfo _existingWallpaperFavTable = TableInfo.read(_db, "wallpaper_fav_table");
                // Any difference in columns, types, nullability, keys, foreign keys or indices
                // makes the result invalid. The message then shows both the expected and the found
                // table.
                if (!_infoWallpaperFavTable.equals(_existingWallpaperFavTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "wallpaper_fav_table(com.prisanex.model.WallpaperModel).\n Expected:\n" + _infoWallpaperFavTable + "\n Found:\n" + _existingWallpaperFavTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9c2f3c31f16753536c9e192a82e84ce6", "5428d3f0af4377b852dad45a452ce0c1");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws on the main thread, because the DELETE below runs synchronously on the writable
        // database.
        super.assertNotMainThread();
        // Rows are deleted but the table stays, and AUTOINCREMENT keeps its counter, so new rows
        // do not reuse old _id values.
        super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `wallpaper_fav_table`");
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO needs no type converters, so its entry maps to an empty list.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(FavDao.class, FavDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
