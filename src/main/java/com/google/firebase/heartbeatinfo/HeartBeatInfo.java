/*
 * Defines the contract that maps an SDK tag to the heartbeat kind due now, as one of four enum
 * values.
 */
package com.google.firebase.heartbeatinfo;

/**
 * Heartbeat information: which heartbeats are due for an SDK, named by its tag.
 */
public interface HeartBeatInfo {
    HeartBeat getHeartBeatCode(String tag);

    /** The heartbeats that are due: none, the SDK's own, the app's global one, or both. */
    enum HeartBeat {
        NONE,
        SDK,
        GLOBAL,
        COMBINED
    }
}
