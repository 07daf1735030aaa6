package com.google.firebase.messaging.e1;

import com.google.android.gms.internal.firebase_messaging.zzz;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

import d.f.b.c.e.f.k_2;

public final class b_2 {
    private final MessagingClientEvent b;
    /**
     * Shared default built without calling b(...), so its a() returns null.
     */
    private static final b_2 a = b().a();

    b_2(MessagingClientEvent options) {
        this.b = options;
    }

    public static a b() {
        return new a();
    }

    @zzz(zza = 1)
    public MessagingClientEvent a() {
        return this.b;
    }

    public byte[] c() {
        return k_2.a(this);
    }

    /**
     * Builder for b_2. The options stay null until b(...) sets them, and each a() call makes a new
     * b_2 holding the current options.
     */
    public static final class a {
        private MessagingClientEvent a;

        a() {
            this.a = null;
        }

        public b_2 a() {
            return new b_2(this.a);
        }

        public a b(MessagingClientEvent options) {
            this.a = options;
            return this;
        }
    }

}
