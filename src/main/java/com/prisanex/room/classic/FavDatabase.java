/*
 * Holds the single Room database for classic favourites in a volatile static field, created lazily
 * by Companion.getDatabase with double-checked locking. The database file is opened on the
 * application context. Destructive migration is enabled, so a change of schema version drops the
 * saved rows instead of failing the open.
 */
package com.prisanex.room.classic;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FavDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until the first getDatabase call, which publishes the built database through
     * setInstance.
     */
    private static volatile FavDatabase instance = null;

    public static final FavDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(FavDatabase instance) {
        FavDatabase.instance = instance;
    }

    public abstract FavDao favDao();

    public static FavDatabase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final FavDatabase buildDatabase(Context context) {
            // Building on the application context keeps the database from holding a reference to
            // an Activity.
            return Room.databaseBuilder(context.getApplicationContext(), FavDatabase.class, "wallpaper_fav_room_database").fallbackToDestructiveMigration().build();
        }

        public final FavDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            FavDatabase database = FavDatabase.getInstance();
            if (database == null) {
                synchronized (this) {
                    // Reading the field again under the lock means that two threads which both saw
                    // null still build only one database.
                    database = FavDatabase.getInstance();
                    if (database == null) {
                        database = FavDatabase.Companion.buildDatabase(context);
                        FavDatabase.setInstance(database);
                    }
                }
            }
            return database;
        }
    }
}
