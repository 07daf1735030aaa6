package com.onesignal.h4.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.onesignal.influence.domain.OSInfluenceChannel;

import org.junit.Test;

public class aTest {
    @Test
    public void holdsTheInfluenceIdAndChannelItWasGiven() {
        a outcome = new a("notification-7", OSInfluenceChannel.NOTIFICATION);
        assertEquals("notification-7", outcome.b());
        assertEquals(OSInfluenceChannel.NOTIFICATION, outcome.a());
        assertThrows(NullPointerException.class, () -> new a(null, OSInfluenceChannel.IAM));
    }
}
