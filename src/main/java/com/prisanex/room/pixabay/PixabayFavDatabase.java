/*
 * Holds the single Room database for Pixabay favourites in a volatile static field, created lazily
 * by Companion.getDatabase with double-checked locking. The database uses its own file name,
 * separate from the classic favourites database, and is built on the application context.
 * Destructive migration is enabled, so a change of schema version drops the saved rows instead of
 * failing the open.
 */
package com.prisanex.room.pixabay;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PixabayFavDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until the first getDatabase call, which publishes the database through setInstance.
     */
    private static volatile PixabayFavDatabase instance = null;

    public static final PixabayFavDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(PixabayFavDatabase instance) {
        PixabayFavDatabase.instance = instance;
    }

    public abstract PixabayFavDao favDao();

    public static PixabayFavDatabase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final PixabayFavDatabase buildDatabase(Context context) {
            // The application context keeps the database from holding an Activity.
            return Room.databaseBuilder(context.getApplicationContext(), PixabayFavDatabase.class, "p_wallpaper_fav_room_database").fallbackToDestructiveMigration().build();
        }

        public final PixabayFavDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            PixabayFavDatabase database = PixabayFavDatabase.getInstance();
            if (database == null) {
                synchronized (this) {
                    // Checked again inside the lock, so two threads that both saw null still build
                    // only one database.
                    database = PixabayFavDatabase.getInstance();
                    if (database == null) {
                        database = PixabayFavDatabase.Companion.buildDatabase(context);
                        PixabayFavDatabase.setInstance(database);
                    }
                }
            }
            return database;
        }
    }
}
