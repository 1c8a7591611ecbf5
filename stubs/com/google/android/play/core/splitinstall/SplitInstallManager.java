// Stand-in for Play Core's SplitInstallManager (Play Core 1.x is not served here): the app
// installs no split modules.
package com.google.android.play.core.splitinstall;

public interface SplitInstallManager {
}
