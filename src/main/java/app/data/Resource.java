package app.data;

import i.o0.d.j_2;
import i.o0.d.r;

/**
 * Immutable status with optional data and message. equals and hashCode both cover all three
 * fields.
 */
public final class Resource<T> {
    public static final Companion Companion = new Companion(null);
    private final T data;
    private final String message;
    private final Status status;

    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 marker) {
            this();
        }

        /**
         * Bit 2 of i means the data argument was omitted, so it becomes null.
         */
        public static /* synthetic */ Resource error$default(Companion companion, String str, Object obj, int i, Object obj2) {
            if ((i & 2) != 0) {
                obj = null;
            }
            return companion.error(str, obj);
        }

        /**
         * Only error carries a message. Loading and success always have a null message.
         */
        public final <T> Resource<T> error(String msg, T t) {
            r.e(msg, "msg");
            Status status = Status.ERROR;
            String str = msg;
            T t2 = t;
            return new Resource(status, t2, str);
        }

        public final <T> Resource<T> loading(T t) {
            Status status = Status.LOADING;
            T t2 = t;
            return new Resource(status, t2, null);
        }

        public final <T> Resource<T> success(T t) {
            Status status = Status.SUCCESS;
            T t2 = t;
            return new Resource(status, t2, null);
        }
    }

    public Resource(Status status, T t, String str) {
        r.e(status, "status");
        this.status = status;
        this.data = t;
        this.message = str;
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
        Resource resource = (Resource) other;
        if (this.status != resource.status) {
            return false;
        }
        if (!r.a(this.data, resource.data)) {
            return false;
        }
        if (!r.a(this.message, resource.message)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i;
        // Computed as (status*31 + dataHash)*31 + messageHash, with null counting as 0, which
        // matches the fields used by equals.
        int hashCode = this.status.hashCode() * 31;
        T t = this.data;
        int i2 = 0;
        if (t == null) {
            i = 0;
        } else {
            i = t.hashCode();
        }
        int result = (hashCode + i) * 31;
        String str = this.message;
        if (str != null) {
            i2 = str.hashCode();
        }
        return result + i2;
    }

    public String toString() {
        return "Resource(status=" + this.status + ", data=" + this.data + ", msg=" + this.message + ')';
    }
}
