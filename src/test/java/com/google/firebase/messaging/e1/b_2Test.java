package com.google.firebase.messaging.e1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

import org.junit.Test;

public class b_2Test {
    @Test
    public void builderKeepsItsOptionsAndTheExtensionEncodes() {
        MessagingClientEvent event = MessagingClientEvent.newBuilder().setProjectNumber(42L).setMessageId("m1").build();
        b_2.a builder = b_2.b();
        assertNull(builder.a().a());
        b_2 extension = builder.b(event).a();
        assertSame(event, extension.a());
        // field 1 (the event, 6 bytes): field 1 = 42, field 2 = "m1"
        assertArrayEquals(new byte[] {10, 6, 8, 42, 18, 2, 'm', '1'}, extension.c());
    }
}
