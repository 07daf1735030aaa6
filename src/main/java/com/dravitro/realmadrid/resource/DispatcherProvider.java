package com.dravitro.realmadrid.resource;

import kotlinx.coroutines.j0;

/**
 * Gives callers one j0 from main() and another from io().
 */
public interface DispatcherProvider {
    j0 main();
    j0 io();
}
