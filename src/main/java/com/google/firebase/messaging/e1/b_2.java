package com.google.firebase.messaging.e1;

import d.f.b.c.e.f.f0;
import d.f.b.c.e.f.k_2;

public final class b_2 {
    private final com.google.firebase.messaging.e1.a b;
    /**
     * Shared default built without calling b(...), so its a() returns null.
     */
    private static final b_2 a = b().a();

    b_2(com.google.firebase.messaging.e1.a options) {
        this.b = options;
    }

    public static a b() {
        return new a();
    }

    @f0(zza = 1)
    public com.google.firebase.messaging.e1.a a() {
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
        private com.google.firebase.messaging.e1.a a;

        a() {
            this.a = null;
        }

        public b_2 a() {
            return new b_2(this.a);
        }

        public a b(com.google.firebase.messaging.e1.a options) {
            this.a = options;
            return this;
        }
    }

}
