/*
 * Serializes an e1 MessagingClientEventExtension by moving its event into the reporting package's
 * builder and emitting that message's protobuf bytes; the private constructor blocks instances.
 */
package com.google.android.gms.internal.firebase_messaging;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

/**
 * The protobuf encoder of the copied messaging-client-event extension
 * (com.google.firebase.messaging.e1.MessagingClientEventExtension). The SDK's own encoder only knows the SDK's
 * classes, so the copy is encoded as the SDK's extension holding its event.
 */
public final class ProtoEncoderDoNotUse {
    private ProtoEncoderDoNotUse() {
    }

    public static byte[] encode(com.google.firebase.messaging.e1.MessagingClientEventExtension extension) {
        return MessagingClientEventExtension.newBuilder().setMessagingClientEvent(extension.getMessagingClientEventInternal()).build().toByteArray();
    }
}
