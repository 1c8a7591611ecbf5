// Stand-in for Play Core's AppUpdateInfo (Play Core 1.x is not served here).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    private final boolean available;

    AppUpdateInfo(boolean available) {
        this.available = available;
    }

    public int updateAvailability() {
        // Only two states are returned here; Play Core can also report unknown and in-progress
        // updates.
        return available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    /** An available update may be installed either way. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return available;
    }
}
