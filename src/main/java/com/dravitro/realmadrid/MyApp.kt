/*
 * Starts app-wide services: the component manager builds MyAppComponents.SingletonC once, on the
 * first generatedComponent call, and onCreate initialises Paper storage and PRDownloader before
 * any activity starts. The companion's ad settings are process-wide mutable statics that keep
 * their defaults until reassigned.
 */
package com.dravitro.realmadrid

import android.app.Application
import com.downloader.PRDownloader
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.paperdb.Paper

/**
 * The application: the root of the app's component graph, and the ad settings that the remote
 * config sets.
 */
class MyApp : Application(), GeneratedComponentManager<Any> {
    private val componentManager = ApplicationComponentManager { MyAppComponents.SingletonC(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        super.onCreate()
        Paper.init(this)
        PRDownloader.initialize(this)
    }

    companion object {
        /** Whether ads are shown at all ("enable_madrid_ad"). */
        var enableAd = true

        /** An interstitial is shown on every intersFreq-th request ("madrid_inters_freq"). */
        var intersFreq = 3
    }
}
