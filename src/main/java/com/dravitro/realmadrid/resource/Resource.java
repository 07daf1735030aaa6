/*
 * Wraps a value with a Status and an optional message, so callers can tell loading, success and
 * error results apart; the Companion factories build each kind, while equals, hashCode and
 * toString all use the three fields.
 */
package com.dravitro.realmadrid.resource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {

    public static final Companion Companion = new Companion(null);
    private final T data;
    private final String message;
    private final Status status;

    /**
     * status must be non-null, but data and message may be null.
     */
    public Resource(Status status, T data, String msg) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = msg;
    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only error takes a message, and that message must be non-null; data may still be null.
         */
        public <T> Resource<T> error(String str, T data) {
            Intrinsics.checkNotNullParameter(str, "msg");
            return new Resource<>(Status.ERROR, data, str);
        }

        public <T> Resource<T> loading(T t) {
            // Loading and success always leave message null.
            return new Resource<>(Status.LOADING, t, null);
        }

        public <T> Resource<T> success(T t) {
            return new Resource<>(Status.SUCCESS, t, null);
        }
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Status getStatus() {
        return this.status;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Resource)) {
            return false;
        }
        Resource other2 = (Resource) other;
        if (this.status != other2.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, other2.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other2.message)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields as (statusHash*31 + dataHash)*31 + messageHash, using 0 for a null
        // data or message, so it agrees with the fields equals compares.
        int code = this.status.hashCode() * 31;
        T data2 = this.data;
        int dhc = data2 == null ? 0 : data2.hashCode();
        return ((code + dhc) * 31) + (this.message != null ? this.message.hashCode() : 0);
    }

    public String toString() {
        return "Resource(status=" + this.status + ", data=" + this.data + ", msg=" + this.message + ')';
    }
}
