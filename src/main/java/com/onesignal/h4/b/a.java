package com.onesignal.h4.b;

import com.onesignal.f4.c.b_2;

import i.o0.d.r;

/**
 * Holds an influence id together with its channel; neither field can be reassigned after
 * construction.
 */
public class a {
    private final String influenceId;
    private final b_2 channel;

    public a(final String influenceId, final b_2 channel) {
        r.e(influenceId, "influenceId");
        r.e(channel, "channel");
        this.influenceId = influenceId;
        this.channel = channel;
    }

    public b_2 a() {
        return this.channel;
    }

    public String b() {
        return this.influenceId;
    }
}
