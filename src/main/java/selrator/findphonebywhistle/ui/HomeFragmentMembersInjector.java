/*
 * Static setters that each write one dependency straight into a HomeFragment field, with no null
 * check and no required order. A repeated call simply overwrites the field. A value passed as null
 * is stored as is and only fails later, when the fragment uses that field.
 */
package selrator.findphonebywhistle.ui;

import selrator.findphonebywhistle.binding.FragmentHomeBinding;
import selrator.findphonebywhistle.service.WhistleForegroundService;
import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

public final class HomeFragmentMembersInjector {
  public static void injectBinding(HomeFragment instance, FragmentHomeBinding binding) {
        instance.binding = binding;
    }

  public static void injectMainActivity(HomeFragment instance, MainActivity mainActivity) {
        instance.mainActivity = mainActivity;
    }

  public static void injectPrefs(HomeFragment instance, WhistleSharedPrefs prefs) {
        instance.prefs = prefs;
    }

  /**
   * The fragment keeps a direct reference to the service object passed here.
   */
  public static void injectWhistleForegroundService(HomeFragment instance, WhistleForegroundService whistleForegroundService) {
        instance.whistleForegroundService = whistleForegroundService;
    }
}
