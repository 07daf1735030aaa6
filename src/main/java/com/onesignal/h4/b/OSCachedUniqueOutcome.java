/*
 * Pairs an influence id with its channel as an immutable value that has plain getters and no other
 * behaviour.
 */
package com.onesignal.h4.b;

import com.onesignal.influence.domain.OSInfluenceChannel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds an influence id together with its channel; neither field can be reassigned after
 * construction.
 */
public class OSCachedUniqueOutcome {
    private final String influenceId;
    private final OSInfluenceChannel channel;

    public OSCachedUniqueOutcome(final String influenceId, final OSInfluenceChannel channel) {
        // Both checks throw at once on a null argument, so the getters never return null.
        Intrinsics.checkNotNullParameter(influenceId, "influenceId");
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.influenceId = influenceId;
        this.channel = channel;
    }

    public OSInfluenceChannel getChannel() {
        return this.channel;
    }

    public String getInfluenceId() {
        return this.influenceId;
    }
}
