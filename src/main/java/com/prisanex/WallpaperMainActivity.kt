/*
 * Hosts the wallpaper screens: a navigation host whose destinations drive toolbar and ad-container
 * visibility, plus banner, native, interstitial and rewarded ad loading. Callers launch it through
 * start, which packs every setting into intent extras. onCreate unpacks them into the companion's
 * static fields, initialises the network clients and hands the title count to WallpaperSettings,
 * then loadAdsFromIntent builds the ad loaders. The companion fields outlive any single instance,
 * so other code can read the Pixabay flags and the interstitial frequency through the getters. A
 * later launch that omits a string extra keeps the value from the earlier one.
 */
package com.prisanex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.extensions.logMessage
import com.admob.InterstitialAdLoader
import com.admob.NativeAdBanner
import com.admob.RewardedAdLoader
import com.dravitro.realmadrid.ads.TopBannerAd
import com.prisanex.databinding.MainActivityBinding
import com.prisanex.network.PixabayClient
import com.prisanex.network.WallpaperClient
import com.prisanex.WallpaperSettings

class WallpaperMainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: MainActivityBinding

    private lateinit var navController: NavController


    /**
     * Process-wide settings shared by every instance; being private, they are written only in
     * onCreate and loadAdsFromIntent, so the getters return these defaults until the activity has
     * been created once.
     */
    companion object {
        private var isPixabayImages = false
        private var isPixabayVideos = false
        private var enableAds:Boolean = false
        private var bannerId = ""
        private var nativeId = ""
        /**
         * Default of 2 applies only before the first launch; loadAdsFromIntent overwrites it with
         * -1 when the interFreq extra is missing.
         */
        private var interFreq = 2
        private var intersId = ""

        private var rewardedId = ""

        fun isPixabayImages():Boolean =isPixabayImages

        fun isPixabayVideos():Boolean =isPixabayVideos

        fun getInterFreq():Int = interFreq

        fun start(
            context: Context,
            isPixabayImages: Boolean,
            isPixabayVideos: Boolean,
            baseUrl: String,
            titles: Array<String>,
            queries: Array<String>,
            enableAds:Boolean,
            bannerId:String,
            nativeId:String,
            interFreq:Int,
            intersId:String,
            rewardedId:String
            ) {
            // Each key here must match the key read back in onCreate or loadAdsFromIntent; the
            // title and query arrays travel as string-array extras.
            val intent = Intent(context, WallpaperMainActivity::class.java)
            intent.putExtra("isPixabayImages", isPixabayImages)
            intent.putExtra("isPixabayVideos", isPixabayVideos)
            intent.putExtra("baseUrl", baseUrl)
            intent.putExtra("titles", titles)
            intent.putExtra("queries", queries)

            intent.putExtra("enableAds", enableAds)
            intent.putExtra("bannerId", bannerId)
            intent.putExtra("nativeId", nativeId)
            intent.putExtra("interFreq", interFreq)
            intent.putExtra("intersId", intersId)
            intent.putExtra("rewardedId", rewardedId)

            context.startActivity(intent)
        }
    }

    //  Ads
    lateinit var  intersAd: InterstitialAdLoader
    /**
     * Both loaders are constructed on every create, even with ads disabled, so these lateinit
     * fields are initialised for any code that reads them after onCreate; only their load calls
     * are skipped.
     */
    lateinit var  rewardedAd: RewardedAdLoader

    /**
     * Each holds one empty entry until onCreate copies in the intent arrays; if an extra is
     * missing, the placeholder stays and the page count is not set.
     */
    var titles = arrayOf("")
    var queries = arrayOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleText)


        // Navigation
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

        navController = navHostFragment.findNavController()
        navController.addOnDestinationChangedListener(this)

        // Built from the graph, so the graph's start destination counts as top-level and shows no
        // up arrow in the toolbar.
        appBarConfiguration = AppBarConfiguration(navController.graph)
        setupActionBarWithNavController(navController, appBarConfiguration)

        isPixabayImages =  intent.getBooleanExtra("isPixabayImages", false)
        isPixabayVideos = intent.getBooleanExtra("isPixabayVideos", false)

        // The Pixabay client is set up only when either Pixabay mode is on, and the wallpaper
        // client only when a base URL extra is present.
        if (isPixabayImages || isPixabayVideos){
            PixabayClient.init(this)
        }

        intent.getStringExtra("baseUrl")?.let {baseUrl ->
            WallpaperClient.init(this, baseUrl)
        }

        intent?.getStringArrayExtra("titles")?.let {
            titles -> this.titles = titles
            // The page count follows the number of titles, so three titles give three pages.
            WallpaperSettings.Instance.setPageCount(this.titles.size)
        }

        intent?.getStringArrayExtra("queries")?.let {
                queries -> this.queries = queries
        }



        loadAdsFromIntent()


    }

    // LOAD AD
    private fun loadAdsFromIntent() {

        // A missing enableAds extra defaults to true, unlike the Pixabay flags, which default to
        // false, and a missing interFreq becomes -1; each string ID changes only when its extra
        // exists.
        enableAds = intent.getBooleanExtra("enableAds", true)

        intent.getStringExtra("bannerId")?.let {
            bannerId = it
        }
        intent.getStringExtra("nativeId")?.let {
            nativeId = it
        }
        interFreq = intent.getIntExtra("interFreq", -1)
        intent.getStringExtra("intersId")?.let {
            intersId = it
        }
        intent.getStringExtra("rewardedId")?.let {
            rewardedId = it
        }

        logMessage("enableAds:$enableAds")
        logMessage("bannerId:$bannerId")
        logMessage("nativeId:$nativeId")
        logMessage("interFreq:$interFreq")
        logMessage("intersId:$intersId")
        logMessage("rewardedId:$rewardedId")


        //INTERSTITIAL
        intersAd = InterstitialAdLoader(this, intersId)

        rewardedAd = RewardedAdLoader(this, rewardedId)


        // Interstitial and rewarded ads load whenever ads are enabled, whatever their IDs, while
        // the banner and native ads each also need a non-empty ID.
        if (enableAds) {
            intersAd.load()
            rewardedAd.load()

            if (bannerId.length > 0) {
                TopBannerAd(this, binding.topLayout, bannerId).loadBanner()
            }

           if (nativeId.length > 0) {
                //NATIVE or BANNER
                NativeAdBanner(this, binding.bottomLayout, nativeId, true).load()
           }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Lets the navigation graph pop first; the default up handling runs only when there is
        // nothing to pop.
        return navController.navigateUp()
                || super.onSupportNavigateUp()
    }

    fun setupActionBar() {

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        }
    }


    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The fullscreen destination hides the toolbar and both ad containers; any other
        // destination shows all three again.
        binding.toolbar.visibility = if (destination.id != R.id.fullscreenFragment) View.VISIBLE else View.GONE
        binding.topLayout.visibility = if (destination.id != R.id.fullscreenFragment) View.VISIBLE else View.GONE
        binding.bottomLayout.visibility = if (destination.id != R.id.fullscreenFragment) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // Home and start act as roots: back finishes the activity there instead of popping, and
        // every other destination falls through to the default back handling.
        if (navController.currentDestination?.id == R.id.homeFragment || navController.currentDestination?.id == R.id.startFragment) {
            finish()
        } else super.onBackPressed()
    }



}
