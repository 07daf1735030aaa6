package com.google.firebase.n;

/**
 * Heartbeat information: which heartbeats are due for an SDK, named by its tag.
 */
public interface f_2 {
    a a(String tag);

    /** The heartbeats that are due: none, the SDK's own, the app's global one, or both. */
    enum a {
        NONE,
        SDK,
        GLOBAL,
        COMBINED
    }
}
