// Stand-in for Play Core's SplitInstallManagerFactory (Play Core 1.x is not served here).
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallManagerFactory {
    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        // Ignores context and returns an empty object.
        return new SplitInstallManager() {
        };
    }
}
