/*
 * Holds a MessagingClientEvent and serializes it through ProtoEncoderDoNotUse; the Builder is the
 * public way to create one, since the constructor is package-private.
 */
package com.google.firebase.messaging.e1;

import com.google.android.gms.internal.firebase_messaging.ProtoEncoderDoNotUse;
import com.google.android.gms.internal.firebase_messaging.zzz;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingClientEventExtension {
    private final MessagingClientEvent messaging_client_event_;
    /**
     * Shared default built without calling setMessagingClientEvent(...), so its
     * getMessagingClientEventInternal() returns null.
     */
    private static final MessagingClientEventExtension DEFAULT_INSTANCE = newBuilder().build();

    MessagingClientEventExtension(MessagingClientEvent options) {
        this.messaging_client_event_ = options;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @zzz(zza = 1)
    public MessagingClientEvent getMessagingClientEventInternal() {
        return this.messaging_client_event_;
    }

    public byte[] toByteArray() {
        // The bytes are those of the reporting-package extension built from this object's event,
        // not of this class itself.
        return ProtoEncoderDoNotUse.encode(this);
    }

    /**
     * Builder for MessagingClientEventExtension. The options stay null until setMessagingClientEvent(...) sets
     * them, and each build() call makes a new MessagingClientEventExtension holding the current options.
     */
    public static final class Builder {
        private MessagingClientEvent messaging_client_event_;

        Builder() {
            this.messaging_client_event_ = null;
        }

        public MessagingClientEventExtension build() {
            // Builds share the event object, not a copy: two build calls without a set in between
            // hold the same event.
            return new MessagingClientEventExtension(this.messaging_client_event_);
        }

        public Builder setMessagingClientEvent(MessagingClientEvent options) {
            // Returns the builder so calls can be chained, as in
            // newBuilder().setMessagingClientEvent(e).build().
            this.messaging_client_event_ = options;
            return this;
        }
    }

}
