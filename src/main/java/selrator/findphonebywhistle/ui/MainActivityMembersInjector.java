/*
 * Writes the preferences object into the MainActivity field, unchecked and overwriting.
 */
package selrator.findphonebywhistle.ui;

import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

public final class MainActivityMembersInjector {
  public static void injectPrefs(MainActivity instance, WhistleSharedPrefs prefs) {
        instance.prefs = prefs;
    }
}
