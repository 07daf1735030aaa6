/*
 * Declares the Room database that exposes the favourites DAO and hands out one shared instance per
 * process through a lazily built, double-checked singleton.
 */
package com.evnelia.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class FavDatabase extends RoomDatabase {
    private static volatile FavDatabase INSTANCE;
    public static final Companion Companion = new Companion();

    public abstract FavDao favDao();

    /**
     * The static form of Companion.getDatabase, as Kotlin callers write it.
     */
    public static FavDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {}

        private FavDatabase buildDatabase(Context context) {
            // The file is named ringtone_fav_room_database; queries may run on the main thread,
            // and a schema version change drops and recreates the tables instead of migrating,
            // discarding stored favourites.
            return Room.databaseBuilder(context, FavDatabase.class, "ringtone_fav_room_database")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }

        public final FavDatabase getDatabase(Context context) {
            FavDatabase database = INSTANCE;
            // INSTANCE is volatile and read again under the lock, so threads racing past the first
            // null check build the database only once.
            if (database == null) {
                synchronized (this) {
                    database = INSTANCE;
                    if (database == null) {
                        database = FavDatabase.Companion.buildDatabase(context);
                        INSTANCE = database;
                    }
                }
            }
            return database;
        }
    }
}
