/*
 * onCreate sets up the screen in a fixed order: layout and toolbar, analytics and the interstitial
 * loader, navigation tied to the action bar, and last a remote config fetch whose callback loads
 * the ads if MyApp.enableAd allows. firebaseAnalytics and intersAd are public lateinit fields, so
 * a fragment that reads them before onCreate has run gets an exception.
 */
package com.dravitro.realmadrid.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.admob.InterstitialAdLoader
import com.dravitro.realmadrid.MyApp
import com.dravitro.realmadrid.R
import com.dravitro.realmadrid.ads.TopBannerAd
import com.dravitro.realmadrid.remoteconfig.RemoteConfigFetcher
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The main screen: a toolbar, the banner and the main navigation graph, whose start is the home
 * screen. Its fragments log through firebaseAnalytics and show intersAd before their actions.
 */
class MainActivity : HiltBaseActivity() {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var intersAd: InterstitialAdLoader
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The loader starts empty and only gets an ad after load runs in the config callback, so
        // showAd before then just runs its action.
        intersAd = InterstitialAdLoader(this, "ca-app-pub-0000000000000000/0000000000")

        // Throws if nav_host_fragment does not hold a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The home screen is the only top-level screen; when navigateUp has nowhere to go, the
        // fallback returns false and onSupportNavigateUp falls through to super.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setFallbackOnNavigateUpListener(ConditionAdapter { false })
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // The ads follow the remote config flag, so they load once the config is in.
        RemoteConfigFetcher(this) {
            // Read inside the callback, after the fetch, so the fetched setting rather than the
            // default decides whether ads load.
            if (MyApp.enableAd) {
                intersAd.load()
                TopBannerAd(this, findViewById<LinearLayout>(R.id.layout_banner), "ca-app-pub-0000000000000000/2222222222").loadBanner()
            }
        }.fetchConfig()
    }

    override fun onSupportNavigateUp(): Boolean {
        // True when the controller handled up; otherwise the activity's own handling decides.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
