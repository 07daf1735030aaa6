/*
 * Supplies the main-thread and IO coroutine dispatchers behind the DispatcherProvider interface,
 * so callers need not use Dispatchers directly.
 */
package com.dravitro.realmadrid.resource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's dispatchers: the main thread and the IO pool.
 */
class AppDispatcherProvider : DispatcherProvider {
    override fun main(): CoroutineDispatcher = Dispatchers.Main

    override fun io(): CoroutineDispatcher = Dispatchers.IO
}
