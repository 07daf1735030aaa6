package com.dravitro.realmadrid.resource;

/**
 * Errors come as d.b.a values; free text goes through reportMessage.
 */
public interface Reporter {
    void report(d.b.a error);

    void reportMessage(String message);
}
