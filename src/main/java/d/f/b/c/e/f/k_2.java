package d.f.b.c.e.f;

import com.google.firebase.messaging.e1.b_2;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

/**
 * The protobuf encoder of the copied messaging-client-event extension (com.google.firebase.messaging.e1.b_2). The
 * SDK's own encoder only knows the SDK's classes, so the copy is encoded as the SDK's extension holding its event.
 */
public final class k_2 {
    private k_2() {
    }

    public static byte[] a(b_2 extension) {
        return MessagingClientEventExtension.newBuilder().setMessagingClientEvent(extension.a()).build().toByteArray();
    }
}
