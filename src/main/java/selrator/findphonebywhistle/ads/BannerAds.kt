/*
 * Shows an adaptive anchored banner ad inside a given RelativeLayout. The constructor makes every
 * decision. For premium users the layout is hidden. When bannerStatus is 1 the banner is sized to
 * the screen width, added to the layout and loaded. For any other status nothing is loaded and the
 * layout keeps its current visibility. A failed load hides the layout.
 */
package selrator.findphonebywhistle.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import selrator.findphonebywhistle.utils.BillingManager

class BannerAds {
    private val context: Context
    private val adLayout: RelativeLayout
    private val adView: AdView

    constructor(
        context: Context,
        myBanner: RelativeLayout,
        adMobId: String,
        bannerStatus: Int
    ) {
        this.context = context
        adLayout = myBanner
        adView = AdView(context)
        // Premium is checked first, so a premium user never gets a load, even when bannerStatus is
        // 1.
        if (BillingManager.Companion.isPremium()) {
            Log.i("GONE_TAG", "BannerAds: HEREtrue")
            myBanner.visibility = View.GONE
        } else if (bannerStatus == 1) {
            loadBanner(adMobId)
        }
    }

    
    private fun computeAdSize(): AdSize {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        val windowManager = (context as Activity).windowManager
        val display = windowManager.defaultDisplay

        val outMetrics =  DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // Converts the screen width from pixels to dp, which the adaptive size call expects; for
        // example, 1080 px at density 2.75 gives 392 dp.
        val adWidth = (outMetrics.widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }


    private fun loadBanner(adMobId: String) {
        adView.adUnitId = adMobId
        val adSize = computeAdSize()
        adView.adSize = adSize
        // The AdView goes into the layout before the request is made, so the banner appears in
        // place once it loads.
        adLayout.addView(adView)
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Code to be executed when an ad request fails.
                Log.i("Alex", "onAdFailedToLoad: MobBanner" + loadAdError.message)
                // Hiding the whole layout removes the empty space that a failed banner would
                // leave.
                adLayout.visibility = View.GONE
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i("Alex", "onAdLoaded: ")
            }
        }

        // Start loading the ad in the background.
        val size = adView.adSize
        if (size != null) {
            adView.loadAd(adRequest)
        }
    }
}
