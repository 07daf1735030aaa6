package com.dravitro.realmadrid.resource;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Gives callers one dispatcher from main() and another from io().
 */
public interface DispatcherProvider {
    CoroutineDispatcher main();
    CoroutineDispatcher io();
}
