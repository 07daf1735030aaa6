/*
 * Concrete Room database for the favourite videos. It creates the open helper whose callbacks
 * create, drop, validate and open the video table, sets up invalidation tracking for that table,
 * and lazily supplies the DAO. Room calls createOpenHelper and createInvalidationTracker while
 * initialising. onOpen then stores the opened database and starts the tracker, so LiveData queries
 * from the DAO receive change notifications. Schema version 1 and the identity hash stored in
 * room_master_table are checked when the file is opened, to detect a database that does not match
 * this schema.
 */
package com.prisanex.room.video;

import androidx.annotation.NonNull;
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

public final class VideoFavDatabase_Impl extends VideoFavDatabase {
    /**
     * Volatile for the double-checked creation in videoFavDao.
     */
    private volatile VideoFavDao _videoFavDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version; the two hash strings passed at the end let RoomOpenHelper tell
        // whether an existing file was written for this schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // These eight columns must match the DAO's insert bind order and the columns
                // checked in onValidateSchema; every column but _id is NOT NULL, and _id is an
                // autoincrementing integer key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `pixabay_video_table` (`videoId` INTEGER NOT NULL, "
                        + "`durationInSeconds` INTEGER NOT NULL, "
                        + "`imageUrl` TEXT NOT NULL, `largeVideoUrl` TEXT NOT NULL, "
                        + "`mediumVideoUrl` TEXT NOT NULL, `smallVideoUrl` TEXT NOT NULL, "
                        + "`tinyVideoUrl` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // Writes the identity hash under the same fixed row id each time, so INSERT OR
                // REPLACE keeps exactly one row for later opens to compare.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                        + "VALUES(42, '7c279da8d20c231c51c635acf64591eb')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Runs during destructive migration; after the drop, each registered callback
                // receives onDestructiveMigration.
                database.execSQL("DROP TABLE IF EXISTS `pixabay_video_table`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // Stores the handle and starts the invalidation tracker before notifying
                // callbacks, so LiveData queries see table changes from the first open.
                mDatabase = database;
                internalInitInvalidationTracker(database);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
                // Removes full-text-search sync triggers after migrating; the table created here
                // is not a full-text-search table.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Builds the expected columns; each Column gives the name, type affinity, NOT NULL
                // flag, primary-key position (1 only for _id) and default value.
                final HashMap<String, TableInfo.Column> _columnsPixabayVideoTable = new HashMap<String, TableInfo.Column>(8);
                _columnsPixabayVideoTable.put(
                        "videoId",
                        new TableInfo.Column("videoId", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY)
                        );
                _columnsPixabayVideoTable.put(
                        "durationInSeconds",
                        new TableInfo.Column(
                                "durationInSeconds", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY)
                        );
                _columnsPixabayVideoTable.put(
                        "imageUrl",
                        new TableInfo.Column("imageUrl", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY)
                        );
                _columnsPixabayVideoTable.put(
                        "largeVideoUrl",
                        new TableInfo.Column(
                                "largeVideoUrl", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY)
                        );
                _columnsPixabayVideoTable.put(
                        "mediumVideoUrl",
                        new TableInfo.Column("mediumVideoUrl", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY)
                        );
                _columnsPixabayVideoTable.put(
                        "smallVideoUrl",
                        new TableInfo.Column("smallVideoUrl", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY)
                        );
                _columnsPixabayVideoTable.put(
                        "tinyVideoUrl",
                        new TableInfo.Column("tinyVideoUrl", "TEXT", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY)
                        );
                _columnsPixabayVideoTable.put(
                        "_id",
                        new TableInfo.Column("_id", "INTEGER", false, 1, null,
                                TableInfo.CREATED_FROM_ENTITY)
                        );

                // Empty foreign-key and index sets, so the table on disk must also have none to
                // pass validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPixabayVideoTable =
                        new HashSet<TableInfo.ForeignKey>(0);

                final HashSet<TableInfo.Index> _indicesPixabayVideoTable =
                        new HashSet<TableInfo.Index>(0);

                final TableInfo _infoPixabayVideoTable = new TableInfo("pixabay_video_table", _columnsPixabayVideoTable, _foreignKeysPixabayVideoTable, _indicesPixabayVideoTable);

                // Reads the table as it exists on disk; any difference from the expected TableInfo
                // fails validation, and the message shows both descriptions.
                final TableInfo _existingPixabayVideoTable = TableInfo.read(database, "pixabay_video_table");

                if (!_infoPixabayVideoTable.equals(_existingPixabayVideoTable))
                    return new RoomOpenHelper.ValidationResult(false, "pixabay_video_table(com.prisanex.room.video.VideoRoomModel).\n" + " Expected:\n" + _infoPixabayVideoTable + "\n" + " Found:\n" + _existingPixabayVideoTable);

                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7c279da8d20c231c51c635acf64591eb", "1ae6520cd02cdd212bcd4d61089845d5");
        // Wraps the callback in a SQLite open-helper configuration that uses the database name
        // from Room's builder.
        final SupportSQLiteOpenHelper.Configuration _config = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();

        return configuration.sqliteOpenHelperFactory.create(_config);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are registered, so the tracker watches only the video table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pixabay_video_table");
    }

    @Override
    public void clearAllTables() {
        // Refuses the main thread because the delete, checkpoint and VACUUM below are blocking
        // disk work.
        super.assertNotMainThread();

        final SupportSQLiteDatabase _writeDb = super.getOpenHelper().getWritableDatabase();

        // Deletes every row inside a transaction but keeps the table itself.
        try {
            super.beginTransaction();
            _writeDb.execSQL("DELETE FROM `pixabay_video_table`");
            super.setTransactionSuccessful();

        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages to the main
            // file; VACUUM runs only when no transaction is open, since SQLite rejects it inside
            // one.
            _writeDb.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_writeDb.inTransaction())
                _writeDb.execSQL("VACUUM");

        }
    }

    @Override
    public VideoFavDao videoFavDao() {
        // Fast path without locking; the second null check inside the lock keeps two threads from
        // creating separate DAOs.
        if (_videoFavDao != null) {
            return _videoFavDao;
        } else {
            synchronized (this) {
                if(_videoFavDao == null) {
                    _videoFavDao = new VideoFavDao_Impl(this);
                }
                return _videoFavDao;
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to its converter list, which is empty for this DAO.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VideoFavDao.class, VideoFavDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

}
