/*
 * Hosts the app's navigation graph behind a toolbar action bar and sets up ads from the extras it
 * was launched with. The companion's start packs ad settings into an Intent, and onCreate later
 * reads them back through readIntentExtras after the layout, RetrofitProvider and navigation are
 * ready. The extras are copied into companion fields, which live on past this activity instance,
 * so a later launch without a given string extra keeps the earlier value. Fragments call
 * setupActionBar to show the up button and icon.
 */
package com.evnelia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.extensions.logMessage
import com.admob.InterstitialAdLoader
import com.admob.NativeAdBanner
import com.admob.RewardedAdLoader
import com.evnelia.databinding.ActivityMainBinding
import com.evnelia.network.RetrofitProvider
import com.dravitro.realmadrid.ads.TopBannerAd

class RingtoneMainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController

    lateinit var intersAd: InterstitialAdLoader
    lateinit var rewardedAd: RewardedAdLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Applies a text appearance style to the toolbar
        binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleText)

        // Stores the application context rather than the activity, so the static field does not
        // keep this activity alive.
        appContext = applicationContext

        RetrofitProvider.init(this)

        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        navController = navHostFragment.findNavController()

        // Builder(graph) treats only the graph's start destination as top-level; the fallback
        // returns false so a failed navigateUp lets onSupportNavigateUp defer to super.
        appBarConfiguration = AppBarConfiguration
            .Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        // Must run after setContentView, because the banner and native ads attach to views in
        // binding.
        readIntentExtras()
    }

    private fun readIntentExtras() {
        // Without the extra, ads default to on; string ids change only when their extra is
        // present.
        adsEnabled = intent.getBooleanExtra("enableAds", true)

        intent.getStringExtra("bannerId")?.let { bannerId = it }
        intent.getStringExtra("nativeId")?.let { nativeId = it }
        // A missing extra gives -1 here, not the companion default of 2.
        interFreq = intent.getIntExtra("interFreq", -1)
        intent.getStringExtra("intersId")?.let { intersId = it }
        intent.getStringExtra("rewardedId")?.let { rewardedId = it }

        logMessage("enableAds:$adsEnabled")
        logMessage("bannerId:$bannerId")
        logMessage("nativeId:$nativeId")
        logMessage("interFreq:$interFreq")
        logMessage("intersId:$intersId")
        logMessage("rewardedId:$rewardedId")

        // Both loaders are built even with ads off, so the lateinit properties are always
        // initialized; only loading depends on adsEnabled.
        intersAd = InterstitialAdLoader(this, intersId)
        rewardedAd = RewardedAdLoader(this, rewardedId)

        if (adsEnabled) {
            intersAd.load()
            rewardedAd.load()
            // An empty id skips that ad, e.g. start(..., bannerId = "", ...) shows no top banner.
            if (bannerId.isNotEmpty()) {
                TopBannerAd(this, binding.bottomLayout, bannerId).loadBanner()
            }
            if (nativeId.isNotEmpty()) {
                NativeAdBanner(this, binding.tabLayout, nativeId, true).load()
            }
        }
    }

    companion object {
        private lateinit var appContext: Context
        private var adsEnabled: Boolean = false
        private var bannerId = ""
        private var nativeId = ""
        var interFreq = 2
            private set
        private var intersId = ""
        private var rewardedId = ""

        /**
         * The extra keys here must match those read in readIntentExtras, or the values fall back
         * to their defaults.
         */
        fun start(
            context: Context,
            enableAds: Boolean,
            bannerId: String,
            nativeId: String,
            interFreq: Int,
            intersId: String,
            rewardedId: String
        ) {
            val intent = Intent(context, RingtoneMainActivity::class.java)
            intent.putExtra("enableAds", enableAds)
            intent.putExtra("bannerId", bannerId)
            intent.putExtra("nativeId", nativeId)
            intent.putExtra("interFreq", interFreq)
            intent.putExtra("intersId", intersId)
            intent.putExtra("rewardedId", rewardedId)
            context.startActivity(intent)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Tries the NavController first; if it cannot go up, the activity's default handling runs.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)

            setIcon(R.drawable.ic_action_bar)
        }
    }
}
