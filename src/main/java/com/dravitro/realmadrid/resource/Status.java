/*
 * Lists the three states a Resource can report.
 */
package com.dravitro.realmadrid.resource;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
