/*
 * Backs the favourites DAO with SQL on wallpaper_fav_table through the RoomDatabase passed to the
 * constructor. Inserts run inside a transaction on Room's coroutine path and replace any row with
 * the same primary key. Deletes run synchronously on the caller's thread with one shared prepared
 * statement, which each call acquires, binds and releases. getAll does not query at once: it hands
 * a Callable to the invalidation tracker, which reruns the SELECT when the table changes while the
 * LiveData is observed, and pushes each fresh list into that LiveData.
 */
package com.prisanex.room.classic;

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

import com.prisanex.model.WallpaperModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavDao_Impl implements FavDao {
    private final RoomDatabase __db;
    /**
     * One reusable DELETE statement shared by every delete call; each acquire must be paired with
     * a release so the next call can take the statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByImageUrl;
    private final EntityInsertionAdapter<WallpaperModel> __insertionAdapterOfWallpaperModel;

    public FavDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The bind order must match the column list in createQuery: 1 category, 2 imageUrl, 3 _id.
        // A null _id binds NULL, so SQLite assigns the next AUTOINCREMENT key. An _id that matches
        // an existing row makes INSERT OR REPLACE overwrite that row.
        this.__insertionAdapterOfWallpaperModel = new EntityInsertionAdapter<WallpaperModel>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `wallpaper_fav_table` (`category`,`imageUrl`,`_id`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, WallpaperModel value) {
                if (value.getCategory() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCategory());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImageUrl());
                }
                if (value.get_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.get_id().intValue());
                }
            }
        };
        this.__preparedStmtOfDeleteByImageUrl = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                String _query = "DELETE FROM wallpaper_fav_table WHERE imageUrl = ?";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.prisanex.room.classic.FavDao
    public Object insert(final WallpaperModel item, Continuation<? super Unit> continuation) {
        // The true flag asks Room for transaction-aware dispatch. The Callable still wraps the
        // insert in begin, setTransactionSuccessful and end, so an exception thrown by the insert
        // ends the transaction without committing it.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                FavDao_Impl.this.__db.beginTransaction();
                try {
                    FavDao_Impl.this.__insertionAdapterOfWallpaperModel.insert(item);
                    FavDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.prisanex.room.classic.FavDao
    public void deleteByImageUrl(String imageUrl) {
        // Room rejects this blocking call when it is made from the coroutine context of a
        // suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByImageUrl.acquire();
        // A null URL binds NULL, and `imageUrl = NULL` is never true in SQL, so in that case no
        // row is deleted.
        if (imageUrl == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, imageUrl);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing inside finally returns the shared statement even when the delete throws.
            this.__preparedStmtOfDeleteByImageUrl.release(_stmt);
        }
    }

    @Override // com.prisanex.room.classic.FavDao
    public LiveData<List<WallpaperModel>> getAll() {
        // The query object is acquired once and reused by every rerun of call(); it is released
        // only in finalize, when the Callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpaper_fav_table", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"wallpaper_fav_table"}, false, new Callable<List<WallpaperModel>>() {
            @Override // java.lang.Object
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<WallpaperModel> call() throws Exception {
                // false means no cancellation signal is passed. The cursor is closed in finally on
                // both the success and the exception path.
                Cursor _cursor = DBUtil.query(FavDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run, so the loop does not
                    // depend on the column order that SELECT * returns.
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // An empty table yields an empty list, not null.
                    List<WallpaperModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
                        String _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
                        WallpaperModel _item = new WallpaperModel(_tmpCategory, _tmpImageUrl);
                        // _id is set after construction because the constructor takes only
                        // category and imageUrl.
                        _item.set_id(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
