// Stand-in for Google Mobile Ads (not served here): ad services are not rebuilt. Every load answers
// on the main looper, with "no fill" unless a test has called deliverAds(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class MobileAds {
    private static boolean deliver;

    /**
     * Only logs, while the SDK's initialize starts its ad services.
     */
    public static void initialize(Context context) {
        Log.i("MobileAds", "initialize: stand-in, no ad service");
    }

    /** Test hook: whether later loads deliver an ad (true) or fail with no fill (false). */
    public static void deliverAds(boolean deliverAds) {
        deliver = deliverAds;
    }

    /** Answers a load on the main looper: runs onLoaded, or hands onFailed a no-fill error. */
    public static void answer(Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        boolean fill = deliver;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                onLoaded.run();
            } else {
                onFailed.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }
}
