// Stand-in for Play Core's AppUpdateManagerFactory (Play Core 1.x is not served here).
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        // Ignores context, unlike Play Core.
        return new AppUpdateManager();
    }
}
