/*
 * Hosts the keyboard settings screens. onCreate connects the toolbar to a Navigation graph, stores
 * the base URL for ApiClient, opens the screen named by the OPEN_KEYBOARD extra and then starts
 * the ads. Launcher.launch packs the ad settings into intent extras, and initAds reads them back
 * into companion fields. setPickingIme sets a flag that onWindowFocusChanged reports to
 * ShareViewModel.
 */
package com.lantavel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import app.extensions.logMessage
import com.admob.InterstitialAdLoader
import com.admob.NativeAdBanner
import com.admob.RewardedAdLoader
import com.dravitro.realmadrid.activity.ConditionAdapter
import com.dravitro.realmadrid.ads.TopBannerAd
import com.lantavel.binding.ContainerLayoutBinding
import com.lantavel.inputmethod.KeyboardSettings
import com.lantavel.network.ApiClient
import com.lantavel.ui.KeyboardListFragment
import com.lantavel.viewmodel.ShareViewModel
import io.paperdb.Paper

class KeyboardMainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ContainerLayoutBinding
    private lateinit var navController: NavController
    lateinit var prefManager: KeyboardSettings
    private lateinit var shareViewModel: ShareViewModel

    /**
     * These fields are static: every instance of the activity shares them, and they keep their
     * values between launches while the process lives.
     */
    companion object Launcher {

        private var isPickingIme = false
        private var adsEnabled = false
        private var bannerId = ""
        private var nativeId = ""
        private var intersId = ""
        private var rewardedId = ""
        /**
         * initAds overwrites this on each onCreate with the interFreq extra, or with -1 when that
         * extra is missing.
         */
        private var interFreq = 2

        public fun getInterFreq(): Int {
            return interFreq
        }

        /**
         * Once this is true, every later focus change of any instance calls setImePicked(true)
         * until it is set back to false.
         */
        public fun setPickingIme(value: Boolean) {
            isPickingIme = value
        }


        /**
         * The extra keys must match the ones read in initAds and onCreate. A null baseUrl keeps
         * the stored URL, and a null isOpenKeyboard leaves the start screen shown.
         */
        fun launch(
            context: Context,
            baseUrl: String?,
            isOpenKeyboard: String?,
            enableAds: Boolean,
            bannerId: String,
            nativeId: String,
            interFreq: Int,
            intersId: String,
            rewardedId: String
        ) {
            val intent = Intent(context, KeyboardMainActivity::class.java)
            intent.putExtra("OPEN_KEYBOARD", isOpenKeyboard)
            intent.putExtra("base_url", baseUrl)
            intent.putExtra("enableAds", enableAds)
            intent.putExtra("bannerId", bannerId)
            intent.putExtra("nativeId", nativeId)
            intent.putExtra("interFreq", interFreq)
            intent.putExtra("intersId", intersId)
            intent.putExtra("rewardedId", rewardedId)
            context.startActivity(intent)
        }
    }

    /**
     * Both loaders are created in initAds even when ads are off, so these fields are always set
     * after onCreate.
     */
    lateinit var intersAd: InterstitialAdLoader
    lateinit var rewardedAd: RewardedAdLoader

    private fun initAds() {
        // A missing enableAds extra counts as enabled. Missing string extras keep the companion's
        // current value: a launch without bannerId reuses the ID from an earlier launch, or keeps
        // the initial empty value, which skips that banner below.
        adsEnabled = intent.getBooleanExtra("enableAds", true)
        bannerId = intent.getStringExtra("bannerId") ?: bannerId
        nativeId = intent.getStringExtra("nativeId") ?: nativeId
        interFreq = intent.getIntExtra("interFreq", -1)
        intersId = intent.getStringExtra("intersId") ?: intersId
        rewardedId = intent.getStringExtra("rewardedId") ?: rewardedId
        logMessage("enableAds:$adsEnabled")
        logMessage("bannerId:$bannerId")
        logMessage("nativeId:$nativeId")
        logMessage("interFreq:$interFreq")
        logMessage("intersId:$intersId")
        logMessage("rewardedId:$rewardedId")

        intersAd = InterstitialAdLoader(this, intersId)
        rewardedAd = RewardedAdLoader(this, rewardedId)
        if (adsEnabled) {
            intersAd.load()
            rewardedAd.load()
            // The native ad always uses the compact layout.
            if (bannerId.isNotEmpty()) TopBannerAd(this, binding.bottomLayout, bannerId).loadBanner()
            if (nativeId.isNotEmpty()) NativeAdBanner(this, binding.middleLayout, nativeId, true).load()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * Turns on the Up arrow and home icon; when no action bar is set, nothing happens.
     */
    fun setupActionBar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setIcon(ThemeDrawables.homeIcon)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paper is initialised first, so any later step that uses Paper storage finds it ready.
        Paper.init(this)
        prefManager = KeyboardSettings(this)
        shareViewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
        binding = ContainerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, KeyboardStyles.toolbarTitle)


        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        navController = navHostFragment.findNavController()

        // Only the home destination is top-level, so every other screen shows an Up arrow. No
        // drawer is attached.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                ViewIds.homeDestination
            )
        ).setOpenableLayout(null).setFallbackOnNavigateUpListener(ConditionAdapter(AlwaysFalseSupplier)).build()


        setupActionBarWithNavController(navController, appBarConfiguration)

        // A base URL extra overwrites the stored one. Without it, ApiClient.init below uses
        // whatever prefManager.baseUrl already holds.
        val baseUrl = intent.getStringExtra("base_url")
        if (baseUrl != null) {
            prefManager.baseUrl = baseUrl
        }
        intent?.let {
            // Three values navigate inside the graph, and OPEN_KEY_ICON_FRAGMENT calls show() on
            // KeyboardListFragment. A null or any other value stays on the start destination.
            when (it.getStringExtra("OPEN_KEYBOARD")) {
                "OPEN_TEXT_FRAGMENT" -> {
                    navController.navigate(R.id.textsFragment)
                }

                "OPEN_LANGUAGE_FRAGMENT" -> {
                    navController.navigate(R.id.languagesFragment)
                }

                "OPEN_DETAIL_FRAGMENT" -> {
                    navController.navigate(SettingsScreenIds.DETAIL_DESTINATION)
                }

                "OPEN_KEY_ICON_FRAGMENT" -> {
                    KeyboardListFragment().show(supportFragmentManager, "TAG")
                }
                // OPEN_HOME_FRAGMENT needs nothing: home is the start destination.
            }
        }
        ApiClient.init(this, prefManager.baseUrl)
        // Must come after the binding is inflated, because initAds places ads into
        // binding.bottomLayout (banner) and binding.middleLayout (native banner).
        initAds()

    }


    /**
     * hasFocus is not checked, so while the flag is set, gaining and losing focus both mark the
     * IME as picked.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (isPickingIme) {
            logMessage("isPickingIME:$isPickingIme")
            shareViewModel.setImePicked(true)
        }
    }
}
