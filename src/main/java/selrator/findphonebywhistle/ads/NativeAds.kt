/*
 * Loads one native ad and renders it into a container, choosing one of three layouts by the
 * container's height in dp. show is the entry point. It hides the container for premium users or
 * when adStatus is not 1. Otherwise it uses the given height or, when that is -1, waits for the
 * first layout pass to measure it. loadAndShowNative reuses an ad already held in the companion or
 * requests a new one. The loaded-ad listener stores the new ad in the companion, and onAdLoaded
 * reads it back and renders it. The held ad is shared by every NativeAds instance, and
 * populateAdView clears it after binding it to a view.
 */
package selrator.findphonebywhistle.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import selrator.findphonebywhistle.R
import selrator.findphonebywhistle.utils.BillingManager

/**
 * The load path casts the context to Activity in onAdLoaded, so it must be an Activity there.
 */
class NativeAds(private val context: Context) {

    companion object {
        /**
         * One slot for the whole process, shared by all instances. It holds either an ad that was
         * loaded but not yet rendered, or null.
         */
        private var nativeAd: NativeAd? = null

        fun getNativeAd(): NativeAd? {
            return nativeAd
        }


        fun setNativeAd(ad: NativeAd?) {
            nativeAd = ad
        }

        /**
         * Destroys the held ad if there is one. On an empty slot it only sets the slot to null
         * again.
         */
        fun destroyAd() {
            if (getNativeAd() != null) getNativeAd()!!.destroy()
            setNativeAd(null)
        }


    }


    /**
     * Being a single object, it writes every loaded ad into the same companion slot, whichever
     * instance requested it.
     */
    private object NativeAdLoadedListener : NativeAd.OnNativeAdLoadedListener {
        override fun onNativeAdLoaded(ad: NativeAd) {
            // onAdLoaded below renders the ad by reading this slot, so it depends on this listener
            // having stored the ad first.
            setNativeAd(ad)
        }

    }


    private fun loadAndShowNative(adContainerNative: ConstraintLayout,adMobNativeContainer: FrameLayout,height: Int) {
        Log.i("SingleAdsStatus", "showNative called")
        // An ad left in the slot by an earlier load that was never rendered is used instead of
        // making a new request.
        if (nativeAd == null) {
            Log.i("SingleAdsStatus", "Null")
            val builder = AdLoader.Builder(context.applicationContext,context.getString(R.string.adMob_native))
                .forNativeAd(NativeAdLoadedListener)
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Log.i("SingleAdsStatus", "Failed; code: ${loadAdError.code}, message: ${loadAdError.message}")
                        // On failure the whole outer container is hidden, including its loading
                        // text.
                        adContainerNative.visibility = View.GONE

                    }
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Log.i("SingleAdsStatus", "Loaded")
                        val currentActivity = context as Activity
                        val view = currentActivity.window.decorView
                        // The ad is rendered only while the activity's window is on screen.
                        // Otherwise it stays in the slot, and the next loadAndShowNative call
                        // renders it through the else branch.
                        if (view.rootView.isShown) {
                            Log.i("SingleAdsStatus", "Screen Visible")
                            // The container layout may lack loading_ad; the ?. call then skips
                            // hiding it.
                            val loadingTV = adContainerNative.findViewById<TextView>(R.id.loading_ad)
                            loadingTV?.visibility = View.GONE

                            val ad = getNativeAd()
                            adContainerNative.visibility = View.VISIBLE
                            adMobNativeContainer.visibility = View.VISIBLE
                            populateAdView(ad, adMobNativeContainer,height)
                            setNativeAd(null)
                        }

                    }
                })
            // Places the AdChoices icon in the top-right corner of the ad.
            val adLoader: AdLoader = builder.withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
                .build()

            adLoader.loadAd(AdRequest.Builder().build())

        } else {
            Log.i("SingleAdsStatus", "not null")
            val ad = getNativeAd()
            adContainerNative.visibility = View.VISIBLE
            val loadingTV = adContainerNative.findViewById<TextView>(R.id.loading_ad)
            loadingTV?.visibility = View.GONE
            adMobNativeContainer.visibility = View.VISIBLE
            populateAdView(ad, adMobNativeContainer,height)
        }

    }



    @SuppressLint("InflateParams")
    fun populateAdView(ad: NativeAd?, adMobNativeContainer: FrameLayout,height: Int) {
        if (ad != null) {
            val inflater = LayoutInflater.from(context)
            Log.d("HEIGHT","height = "+height)
            // 80–179 dp gives the banner-style layout, 180–279 the medium one and 280–4000 the
            // full one. Anything else, such as 60 or 5000, falls back to the banner layout. For
            // example, a height of 200 inflates the medium layout.
            val adView = when (height) {
                in 80..179 -> {
                    inflater.inflate(R.layout.admob_native_banner, null) as NativeAdView
                }
                in 180..279 -> {
                    inflater.inflate(R.layout.admob_medium_native, null) as NativeAdView
                }
                in 280..4000 -> {
                    inflater.inflate(R.layout.admob_orignal_native, null) as NativeAdView
                }
                else -> {
                    inflater.inflate(R.layout.admob_native_banner, null) as NativeAdView
                }

            }
            adMobNativeContainer.visibility = View.VISIBLE
            // Old children are removed first, so repeated calls replace the ad instead of stacking
            // views.
            adMobNativeContainer.removeAllViews()
            adMobNativeContainer.addView(adView)

            // Each asset view is looked up by id and may be missing from a given layout. Every
            // block below does nothing when its view is null.
            val mediaView: MediaView? = adView.findViewById(R.id.ad_media)
            if (mediaView != null) {
                adView.mediaView = mediaView
            }
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)


                if (adView.headlineView != null) {
                    (adView.headlineView as TextView).text = ad.headline
                    // Selection is what starts scrolling if the layout gives the headline marquee
                    // ellipsizing.
                    adView.headlineView?.isSelected = true
                }

                if (adView.bodyView != null) {
                    if (ad.body == null) {
                        // INVISIBLE rather than GONE keeps the body's space, so the rest of the
                        // layout does not shift.
                        adView.bodyView?.visibility = View.INVISIBLE
                    } else {
                        adView.bodyView?.visibility = View.VISIBLE
                        (adView.bodyView as TextView).text = ad.body
                    }
                }

                if (adView.callToActionView != null) {
                    if (ad.callToAction == null) {
                        adView.callToActionView?.visibility = View.INVISIBLE
                    } else {
                        adView.callToActionView?.visibility = View.VISIBLE
                        (adView.callToActionView as TextView).text = ad.callToAction
                    }
                }

                if (adView.iconView != null) {
                    if (ad.icon == null) {
                        adView.iconView?.visibility = View.INVISIBLE
                    } else {
                        (adView.iconView as ImageView).setImageDrawable(
                            ad.icon?.drawable
                        )
                        adView.iconView?.visibility = View.VISIBLE
                    }
                }


                // The price, store, star rating and advertiser views receive their values but are
                // left GONE in every branch.
                if (adView.priceView != null) {
                    if (ad.price == null) {
                        adView.priceView?.visibility = View.GONE
                    } else {
                        adView.priceView?.visibility = View.GONE
                        (adView.priceView as TextView).text = ad.price
                    }
                }

                if (adView.storeView != null) {
                    if (ad.store == null) {
                        adView.storeView?.visibility = View.GONE
                    } else {
                        adView.storeView?.visibility = View.GONE
                        (adView.storeView as TextView).text = ad.store
                    }
                }

                if (adView.starRatingView != null) {
                    if (ad.starRating != null) {
                        (adView.starRatingView as RatingBar).rating = ad.starRating?.toFloat() ?: 0f
                    }
                    adView.starRatingView?.visibility = View.GONE
                }

                if (adView.advertiserView != null) {
                    if (ad.advertiser != null) {
                        (adView.advertiserView as TextView).text = ad.advertiser
                    }
                    adView.advertiserView?.visibility = View.GONE
                }

                // Assigning the ad registers this view with the SDK, which then tracks impressions
                // and clicks on the asset views set above.
                adView.nativeAd = ad
                // Empties the shared slot, so the next loadAndShowNative call requests a fresh ad.
                setNativeAd(null)


        }
    }


    fun show(
        nativeContainer: ConstraintLayout,
        adMobContainer: FrameLayout,
        nativeHeight: Int,
        adStatus: Int
    ) {
        Log.i("SingleAdsStatus", "show: called")
        if (BillingManager.Companion.isPremium() || adStatus != 1) {
            nativeContainer.visibility = View.GONE
        } else {
            // A height of -1 tells show that the caller does not know the height yet and it must
            // be measured.
            if (nativeHeight == -1) {
                // wait for layout to measure the container height in dp
                nativeContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                       // measuredHeight is in pixels, and dividing by density gives dp. For
                       // example, 330 px at density 2.75 gives 120 dp, which selects the banner
                       // layout.
                       val calculatedHeight = (nativeContainer.measuredHeight / context.resources.displayMetrics.density).toInt()
                        // The listener removes itself on its first callback, so the ad is loaded
                        // once rather than on every later layout pass.
                        nativeContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Below 80 dp the container is hidden and no request is made.
                        if(calculatedHeight < 80){
                            nativeContainer.visibility = View.GONE
                        }
                        else
                            loadAndShowNative(nativeContainer, adMobContainer, calculatedHeight)
                    }

                })
            }
            else{
                // A given height of 79 passes this check and reaches populateAdView. It falls
                // outside every range there, so it gets the banner layout through the else branch.
                if(nativeHeight < 79){
                    nativeContainer.visibility = View.GONE
                } else {
                    loadAndShowNative(nativeContainer, adMobContainer, nativeHeight)
                }
            }
        }



    }



}
