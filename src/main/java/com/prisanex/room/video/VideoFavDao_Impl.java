/*
 * Implements the favourite-video DAO on top of a Room database. Inserts go through a reusable
 * insertion adapter inside a suspending transaction. Deletes reuse one shared prepared statement
 * keyed on the image URL. Reads return LiveData that reruns the SELECT on the video table after
 * that table changes, so a committed insert or delete leads observers of getVideos to receive a
 * fresh list. The constructor builds the adapter and the shared statement that the methods later
 * use.
 */
package com.prisanex.room.video;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoFavDao_Impl implements VideoFavDao {
    // Database used by every operation; transactions, query execution and the invalidation tracker
    // all come from it.
    private final RoomDatabase __db;

    // Built once in the constructor and reused for each insert; it binds one VideoRoomModel to the
    // eight placeholders of its INSERT OR REPLACE.
    private final EntityInsertionAdapter<VideoRoomModel> __insertionAdapterOfVideoRoomModel;

    // One prepared DELETE shared between calls; each use acquires it and releases it in a finally
    // block so later calls can take it again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByImageUrl;

    // Only the SQL text and bind logic are supplied here; Room prepares the statements when they
    // are first used.
    public VideoFavDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfVideoRoomModel = new EntityInsertionAdapter<VideoRoomModel>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE makes a row whose _id already exists overwrite that row
                // instead of failing with a key conflict.
                return"INSERT OR REPLACE INTO `pixabay_video_table` (`videoId`,`durationInSeconds`,`imageUrl`,`largeVideoUrl`,`mediumVideoUrl`,`smallVideoUrl`,`tinyVideoUrl`,`_id`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VideoRoomModel value) {
                // Placeholder indexes are one-based and follow the column list in createQuery, so
                // videoId is 1 and _id is 8; reordering one side without the other stores values
                // in the wrong columns.
                stmt.bindLong(1, value.getVideoId());
                stmt.bindLong(2, value.getDurationInSeconds());
                // Each nullable getter is checked and bound as SQL NULL rather than being passed
                // to bindString.
                if (value.getImageUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImageUrl());
                }
                if (value.getLargeVideoUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLargeVideoUrl());
                }
                if (value.getMediumVideoUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMediumVideoUrl());
                }
                if (value.getSmallVideoUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSmallVideoUrl());
                }
                if (value.getTinyVideoUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTinyVideoUrl());
                }
                // A null _id binds NULL to the integer primary key, so SQLite assigns a new key; a
                // set _id targets that existing row for replacement.
                if (value.get_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.get_id());
                }
            }
        };
        this.__preparedStmtOfDeleteByImageUrl = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM pixabay_video_table WHERE imageUrl = ?";
                return _query;
            }
        };
    }

    // Reports the type converters this DAO needs; it uses none, so the list is empty.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertVideo(VideoRoomModel videoRoomModel, Continuation<? super Unit> continuation) {
        // With inTransaction true, CoroutinesRoom.execute runs the callable away from the caller
        // and resumes the continuation with its result; the returned Object is either Unit or the
        // coroutine-suspended marker.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful must run before endTransaction, or the insert is rolled
                // back when the transaction ends.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfVideoRoomModel.insert(videoRoomModel);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteByImageUrl(String imageUrl) {
        // Throws if the calling thread is inside a suspending Room transaction, where this
        // blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled DELETE, so repeated deletes do not prepare a new statement
        // each time.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByImageUrl.acquire();
        // A null imageUrl binds NULL, and since `imageUrl = NULL` is never true in SQL, such a
        // call deletes no rows.
        if (imageUrl == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, imageUrl);
        }
        __db.beginTransaction();
        try {
            // Removes every row with that image URL, so two favourites sharing one URL are both
            // deleted by a single call.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits or rolls back, and the statement is released even when the
            // delete throws, so the shared statement is not left checked out.
            __db.endTransaction();
            __preparedStmtOfDeleteByImageUrl.release(_stmt);
        }
    }

    @Override
    public LiveData<List<VideoRoomModel>> getVideos() {
        // The query has no arguments, so it is acquired with zero bind slots and reused on every
        // rerun.
        final String _sql = "SELECT * FROM pixabay_video_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches the video table and runs the callable when it becomes active and
        // again after each change to that table; false means the read is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"pixabay_video_table"}, false, new Callable<List<VideoRoomModel>>() {
            @Override
            public List<VideoRoomModel> call() {
                // Queries with no cancellation signal and without copying the cursor; the finally
                // block closes it whatever happens.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, so the order in which
                    // SELECT * returns columns does not matter; a missing column throws.
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                    final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfLargeVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeVideoUrl");
                    final int _cursorIndexOfMediumVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumVideoUrl");
                    final int _cursorIndexOfSmallVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallVideoUrl");
                    final int _cursorIndexOfTinyVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tinyVideoUrl");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // Sized from the row count; on an empty table the loop never runs and an empty
                    // list, not null, is returned.
                    final List<VideoRoomModel> _result = new ArrayList<VideoRoomModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VideoRoomModel _item;
                        final int _tmpVideoId;
                        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
                        final int _tmpDurationInSeconds;
                        _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final String _tmpLargeVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfLargeVideoUrl)) {
                            _tmpLargeVideoUrl = null;
                        } else {
                            _tmpLargeVideoUrl = _cursor.getString(_cursorIndexOfLargeVideoUrl);
                        }
                        final String _tmpMediumVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfMediumVideoUrl)) {
                            _tmpMediumVideoUrl = null;
                        } else {
                            _tmpMediumVideoUrl = _cursor.getString(_cursorIndexOfMediumVideoUrl);
                        }
                        final String _tmpSmallVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfSmallVideoUrl)) {
                            _tmpSmallVideoUrl = null;
                        } else {
                            _tmpSmallVideoUrl = _cursor.getString(_cursorIndexOfSmallVideoUrl);
                        }
                        final String _tmpTinyVideoUrl;
                        if (_cursor.isNull(_cursorIndexOfTinyVideoUrl)) {
                            _tmpTinyVideoUrl = null;
                        } else {
                            _tmpTinyVideoUrl = _cursor.getString(_cursorIndexOfTinyVideoUrl);
                        }
                        // The constructor takes the seven data columns; _id is not one of its
                        // arguments and is set afterwards.
                        _item = new VideoRoomModel(_tmpVideoId,_tmpDurationInSeconds,_tmpImageUrl,_tmpLargeVideoUrl,_tmpMediumVideoUrl,_tmpSmallVideoUrl,_tmpTinyVideoUrl);
                        final Integer _tmp_id;
                        // _id is read as a nullable Integer, so a NULL key stays null instead of
                        // becoming 0.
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
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is garbage-collected, because
            // the LiveData reruns it for as long as it lives.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
