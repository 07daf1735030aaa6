/*
 * Provides one process-wide Room database for favourite videos, reached through getInstance, which
 * delegates to the companion's double-checked lazy builder; subclasses supply the DAO through
 * videoFavDao.
 */
package com.prisanex.room.video;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class VideoFavDatabase extends RoomDatabase {
    /**
     * Volatile, so a database published by one thread is fully visible to threads that read it
     * outside the lock.
     */
    private static volatile VideoFavDatabase instance;
    public static final Companion Companion = new Companion();

    public abstract VideoFavDao videoFavDao();

    public static VideoFavDatabase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {
        }

        private VideoFavDatabase buildDatabase(Context context) {
            // Uses the application context, so the singleton holds no activity; on a version
            // change with no migration, Room drops and recreates the tables, discarding saved
            // favourites.
            return Room.databaseBuilder(
                    context.getApplicationContext(),
                    VideoFavDatabase.class,
                    "p_video_fav_room_database"
            ).fallbackToDestructiveMigration().build();
        }

        public final VideoFavDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Read once without locking for the fast path, then again inside the lock, so two
            // threads racing here build only one database.
            VideoFavDatabase database = instance;
            if (database == null) {
                synchronized (this) {
                    database = instance;
                    if (database == null) {
                        database = buildDatabase(context);
                        instance = database;
                    }
                }
            }
            return database;
        }
    }
}
