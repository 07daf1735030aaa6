/*
 * Backs the Pixabay favourites DAO with SQL on pixabay_wallpaper_table through the RoomDatabase
 * passed to the constructor. insert runs in a transaction on Room's coroutine path and uses INSERT
 * OR REPLACE, so a row with an existing _id is overwritten. deleteByLargeUrl blocks the caller and
 * reuses one shared prepared statement, which each call acquires, binds and then releases. getAll
 * hands a Callable to the invalidation tracker, which reruns the SELECT when this table changes
 * while the LiveData is observed, and emits each new list.
 */
package com.prisanex.room.pixabay;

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

import com.prisanex.model.PixabayContent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PixabayFavDao_Impl implements PixabayFavDao {
    private final RoomDatabase __db;
    /**
     * One shared DELETE statement; every acquire is matched by a release in finally, so the
     * statement is free for the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLargeUrl;
    private final EntityInsertionAdapter<PixabayContent> __insertionAdapterOfPixabayContent;

    public PixabayFavDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The bind order must match the column list: 1 itemId, 2 name, 3 type, 4 thumbURL, 5
        // largeURL, 6 _id. Each null field binds NULL. A null _id lets SQLite assign the next
        // AUTOINCREMENT key, while an _id equal to a stored row replaces that row.
        this.__insertionAdapterOfPixabayContent = new EntityInsertionAdapter<PixabayContent>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pixabay_wallpaper_table` (`itemId`,`name`,`type`,`thumbURL`,`largeURL`,`_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, PixabayContent value) {
                // itemId is the only content column declared nullable in the table, so a null here
                // is stored as NULL.
                if (value.getItemId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getItemId().intValue());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getThumbURL() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getThumbURL());
                }
                if (value.getLargeURL() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLargeURL());
                }
                if (value.get_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.get_id().intValue());
                }
            }
        };
        this.__preparedStmtOfDeleteByLargeUrl = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                String _query = "DELETE FROM pixabay_wallpaper_table WHERE largeURL = ?";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.prisanex.room.pixabay.PixabayFavDao
    public Object insert(final PixabayContent item, Continuation<? super Unit> continuation) {
        // The true flag selects Room's transaction-aware dispatch. The explicit begin,
        // setTransactionSuccessful and end inside the Callable mean that an exception from the
        // insert ends the transaction without committing it.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                PixabayFavDao_Impl.this.__db.beginTransaction();
                try {
                    PixabayFavDao_Impl.this.__insertionAdapterOfPixabayContent.insert(item);
                    PixabayFavDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PixabayFavDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.prisanex.room.pixabay.PixabayFavDao
    public void deleteByLargeUrl(String largeUrl) {
        // Room rejects this blocking call when it is made from the coroutine context of a
        // suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByLargeUrl.acquire();
        // A null URL binds NULL, and `largeURL = NULL` is never true in SQL, so no row is deleted
        // in that case. If two rows share a large URL, both are deleted.
        if (largeUrl == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, largeUrl);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in finally returns the shared statement even when executeUpdateDelete
            // throws.
            this.__preparedStmtOfDeleteByLargeUrl.release(_stmt);
        }
    }

    @Override // com.prisanex.room.pixabay.PixabayFavDao
    public LiveData<List<PixabayContent>> getAll() {
        // The query has no parameters (count 0). It is acquired once, reused by every rerun of
        // call(), and released only when the Callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pixabay_wallpaper_table", 0);
        // The table name given here is what the tracker watches; any insert or delete on
        // pixabay_wallpaper_table makes the LiveData query again.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"pixabay_wallpaper_table"}, false, new Callable<List<PixabayContent>>() {
            @Override // java.lang.Object
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<PixabayContent> call() throws Exception {
                // false means no cancellation signal is passed; the cursor is closed in finally
                // whether the read succeeds or throws.
                Cursor _cursor = DBUtil.query(PixabayFavDao_Impl.this.__db, _statement, false, null);
                try {
                    // Indexes are resolved by column name, so the mapping below stays correct
                    // whatever column order SELECT * returns.
                    int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfThumbURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbURL");
                    int _cursorIndexOfLargeURL = CursorUtil.getColumnIndexOrThrow(_cursor, "largeURL");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // An empty table gives an empty list, not null.
                    List<PixabayContent> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // itemId is read as a boxed Integer so that a NULL column maps to null
                        // rather than 0.
                        Integer _tmpItemId = _cursor.isNull(_cursorIndexOfItemId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfItemId));
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        String _tmpThumbURL = _cursor.isNull(_cursorIndexOfThumbURL) ? null : _cursor.getString(_cursorIndexOfThumbURL);
                        String _tmpLargeURL = _cursor.isNull(_cursorIndexOfLargeURL) ? null : _cursor.getString(_cursorIndexOfLargeURL);
                        PixabayContent _item = new PixabayContent(_tmpItemId, _tmpName, _tmpType, _tmpThumbURL, _tmpLargeURL);
                        // _id is not a constructor argument, so it is set after the object is
                        // built, again mapping NULL to null.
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
