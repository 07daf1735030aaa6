/*
 * Supplies the concrete Room database for pixabay_wallpaper_table. It lazily creates one DAO,
 * registers the table with the invalidation tracker, and builds the SQLite open helper whose
 * delegate creates, drops, validates and opens the schema. RoomOpenHelper drives the delegate:
 * createAllTables on a new file, dropAllTables followed by a re-create on a destructive migration,
 * onValidateSchema to compare the live table with the expected one, and finally onOpen. onOpen
 * stores the database and starts change tracking, which the DAO's LiveData needs in order to
 * refresh.
 */
package com.prisanex.room.pixabay;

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

public final class PixabayFavDatabase_Impl extends PixabayFavDatabase {
    /**
     * Volatile so that the lock-free first check in favDao sees a fully constructed DAO.
     */
    private volatile PixabayFavDao daoInstance;

    @Override // com.prisanex.room.pixabay.PixabayFavDatabase
    public PixabayFavDao favDao() {
        PixabayFavDao pixabayFavDao;
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        // Synchronizing on this instance means that concurrent first calls create only one
        // PixabayFavDao_Impl and all return it.
        synchronized (this) {
            if (this.daoInstance == null) {
                this.daoInstance = new PixabayFavDao_Impl(this);
            }
            pixabayFavDao = this.daoInstance;
        }
        return pixabayFavDao;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only pixabay_wallpaper_table is tracked; there are no shadow tables or views, hence the
        // empty maps.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "pixabay_wallpaper_table");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version this code expects. The identity strings after the
        // delegate are compared with the value stored in room_master_table to detect a schema
        // mismatch.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // itemId is the only content column without NOT NULL. IF NOT EXISTS makes
                // rerunning the statement harmless, and AUTOINCREMENT gives each insert with a
                // null _id a new key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pixabay_wallpaper_table` (`itemId` INTEGER, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `thumbURL` TEXT NOT NULL, `largeURL` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores this schema's identity string; OR REPLACE keeps it as a single row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4967483fff43545355827ec9cb0a4dfd')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // This deletes every saved favourite. Callbacks are told afterwards through
                // onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `pixabay_wallpaper_table`");
                // The callback list may be null, so it is checked before being iterated.
                if (PixabayFavDatabase_Impl.this.mCallbacks != null) {
                    int _size = PixabayFavDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PixabayFavDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (PixabayFavDatabase_Impl.this.mCallbacks != null) {
                    int _size = PixabayFavDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PixabayFavDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and the tracker are set up before the user callbacks run,
                // so the callbacks see a ready, tracked database.
                PixabayFavDatabase_Impl.this.mDatabase = _db;
                PixabayFavDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (PixabayFavDatabase_Impl.this.mCallbacks != null) {
                    int _size = PixabayFavDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PixabayFavDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops FTS sync triggers ahead of migration; the schema here declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, notNull, primary-key position (0 means not a
                // key column), default value, and a source flag. itemId has notNull false to match
                // its nullable declaration, and _id is the single key column at position 1.
                HashMap<String, TableInfo.Column> _columnsPixabayWallpaperTable = new HashMap<>(6);
                _columnsPixabayWallpaperTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, 1));
                _columnsPixabayWallpaperTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPixabayWallpaperTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsPixabayWallpaperTable.put("thumbURL", new TableInfo.Column("thumbURL", "TEXT", true, 0, null, 1));
                _columnsPixabayWallpaperTable.put("largeURL", new TableInfo.Column("largeURL", "TEXT", true, 0, null, 1));
                _columnsPixabayWallpaperTable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPixabayWallpaperTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPixabayWallpaperTable = new HashSet<>(0);
                TableInfo _infoPixabayWallpaperTable = new TableInfo("pixabay_wallpaper_table", _columnsPixabayWallpaperTable, _foreignKeysPixabayWallpaperTable, _indicesPixabayWallpaperTable);
                TableInfo _existingPixabayWallpaperTable = TableInfo.read(_db, "pixabay_wallpaper_table");
                // A mismatch in any column, type, nullability, key, foreign key or index makes
                // validation fail. The message shows the expected and the found table side by
                // side.
                if (!_infoPixabayWallpaperTable.equals(_existingPixabayWallpaperTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "pixabay_wallpaper_table(com.prisanex.model.PixabayContent).\n Expected:\n" + _infoPixabayWallpaperTable + "\n Found:\n" + _existingPixabayWallpaperTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4967483fff43545355827ec9cb0a4dfd", "95ee6c300cf327c85e255739d2f22768");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws on the main thread, because the DELETE below runs synchronously.
        super.assertNotMainThread();
        // Removes every row but keeps the table and its AUTOINCREMENT counter, so deleted _id
        // values are not reused.
        super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `pixabay_wallpaper_table`");
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // No type converters are needed, so the DAO maps to an empty list.
        _typeConvertersMap.put(PixabayFavDao.class, PixabayFavDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
