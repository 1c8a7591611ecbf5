// Stand-in for Play Core's in-app update manager (Play Core 1.x is not served here): no store
// answers, so no update is available unless a test has called setUpdateAvailable(true).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;

public final class AppUpdateManager {
    private static boolean updateAvailable;

    AppUpdateManager() {
    }

    /** Test hook: whether the store reports an update. */
    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailable));
    }

    /** Opens the app's store page for the update, as an activity for result. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity,
            int requestCode) throws IntentSender.SendIntentException {
        // Ignores info and appUpdateType and always returns true, whereas Play Core runs its own
        // flow and returns false if it cannot start.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
