package com.evnelia.room;

import android.content.Context;

import androidx.room.q0;
import androidx.room.r0;

public abstract class FavDatabase extends r0 {
    private static volatile FavDatabase INSTANCE;
    public static final Companion Companion = new Companion();

    public abstract FavDao favDao();

    public static final class Companion {
        private Companion() {}

        private FavDatabase buildDatabase(Context context) {
            // This string names the database file. Changing it opens a different, empty store.
            r0 database = q0.a(context, FavDatabase.class, "ringtone_fav_room_database")
                    .c()
                    .e()
                    .d();
            return (FavDatabase) database;
        }

        /**
         * The field is volatile and is read again under the lock. Concurrent first callers
         * therefore build one instance and all see it.
         */
        public final FavDatabase getDatabase(Context context) {
            FavDatabase database = INSTANCE;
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
