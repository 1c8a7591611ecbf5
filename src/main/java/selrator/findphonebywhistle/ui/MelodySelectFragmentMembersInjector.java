/*
 * Static setters that place the binding, activity and preferences into MelodySelectFragment
 * fields, one per method. There are no checks: each call overwrites its field, and null is stored
 * unchanged.
 */
package selrator.findphonebywhistle.ui;

import selrator.findphonebywhistle.binding.FragmentMelodySelectBinding;
import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

public final class MelodySelectFragmentMembersInjector {
  public static void injectBinding(MelodySelectFragment instance, FragmentMelodySelectBinding binding) {
        instance.binding = binding;
    }

  public static void injectMainActivity(MelodySelectFragment instance, MainActivity mainActivity) {
        instance.mainActivity = mainActivity;
    }

  public static void injectPrefs(MelodySelectFragment instance, WhistleSharedPrefs prefs) {
        instance.prefs = prefs;
    }
}
