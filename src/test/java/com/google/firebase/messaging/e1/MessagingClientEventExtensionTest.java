/*
 * Builds a MessagingClientEvent with a project number and message id, wraps it in
 * MessagingClientEventExtension, and checks that the extension serializes to exactly the expected
 * protocol buffer bytes.
 */
package com.google.firebase.messaging.e1;

import static org.junit.Assert.assertArrayEquals;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

import org.junit.Test;

public class MessagingClientEventExtensionTest {
    @Test
    public void theExtensionEncodesItsEvent() {
        MessagingClientEvent event = MessagingClientEvent.newBuilder().setProjectNumber(42L).setMessageId("m1").build();
        MessagingClientEventExtension extension = MessagingClientEventExtension.newBuilder().setMessagingClientEvent(event).build();
        // field 1 (the event, 6 bytes): field 1 = 42, field 2 = "m1"
        assertArrayEquals(new byte[] {10, 6, 8, 42, 18, 2, 'm', '1'}, extension.toByteArray());
    }
}
