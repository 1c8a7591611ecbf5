/*
 * Static setters that write the binding, activity, preferences and foreground service into
 * SettingsFragment fields, one per method. Calls may come in any order, and each call overwrites
 * its field. Nothing is validated, so a null argument is kept and only fails when the fragment
 * reads that field.
 */
package selrator.findphonebywhistle.ui;

import selrator.findphonebywhistle.binding.FragmentSettingsBinding;
import selrator.findphonebywhistle.service.WhistleForegroundService;
import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

public final class SettingsFragmentMembersInjector {
  public static void injectBinding(SettingsFragment instance, FragmentSettingsBinding binding) {
        instance.binding = binding;
    }

  public static void injectMainActivity(SettingsFragment instance, MainActivity mainActivity) {
        instance.mainActivity = mainActivity;
    }

  public static void injectPrefs(SettingsFragment instance, WhistleSharedPrefs prefs) {
        instance.prefs = prefs;
    }

  public static void injectWhistleForegroundService(SettingsFragment instance,
      WhistleForegroundService whistleForegroundService) {
        // The fragment holds this service reference directly, so it sees whatever object was
        // passed.
        instance.whistleForegroundService = whistleForegroundService;
    }
}
