// Stand-in part of Google Mobile Ads (not served here): what the full-screen ads share. show()
// reports shown, impression and dismissal to the callback, each as its own task on the main looper;
// an ad shown more than an hour after it loaded has expired and reports a failure to show instead.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private final long loadedAt = SystemClock.elapsedRealtime();

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Ignores the activity and posts dismissal right after the impression. The SDK instead shows
     * the ad over the activity and reports dismissal only when the user closes it.
     */
    public void show(Activity activity) {
        present(null);
    }

    /** Reports the ad's life to the callback; a reward, when given, comes after the impression. */
    protected void present(Runnable reward) {
        Handler handler = new Handler(Looper.getMainLooper());
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (SystemClock.elapsedRealtime() - loadedAt > 3_600_000L) {
            if (callback != null) {
                handler.post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(2, "The ad has expired.")));
            }
            return;
        }
        if (callback != null) {
            handler.post(callback::onAdShowedFullScreenContent);
            handler.post(callback::onAdImpression);
        }
        if (reward != null) {
            handler.post(reward);
        }
        if (callback != null) {
            handler.post(callback::onAdDismissedFullScreenContent);
        }
    }
}
