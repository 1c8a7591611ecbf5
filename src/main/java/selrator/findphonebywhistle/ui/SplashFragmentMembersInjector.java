/*
 * Static setters that write the binding, activity and preferences into SplashFragment fields. They
 * perform no checks and overwrite on each call, storing null unchanged.
 */
package selrator.findphonebywhistle.ui;

import selrator.findphonebywhistle.binding.FragmentSplashBinding;
import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

public final class SplashFragmentMembersInjector {
  public static void injectBinding(SplashFragment instance, FragmentSplashBinding binding) {
        instance.binding = binding;
    }

  public static void injectMainActivity(SplashFragment instance, MainActivity mainActivity) {
        instance.mainActivity = mainActivity;
    }

  public static void injectPrefs(SplashFragment instance, WhistleSharedPrefs prefs) {
        instance.prefs = prefs;
    }
}
