package com.google.firebase.heartbeatinfo;

/**
 * A consumer of heartbeats: the heartbeat component is handed the set of these that the container holds.
 */
public interface HeartBeatConsumer {
}
