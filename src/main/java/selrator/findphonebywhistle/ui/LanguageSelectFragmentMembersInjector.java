/*
 * Static setters that write the binding, activity and preferences into LanguageSelectFragment
 * fields, one per method. They make no checks, so repeated calls overwrite and null values are
 * stored unchanged.
 */
package selrator.findphonebywhistle.ui;

import selrator.findphonebywhistle.binding.FragmentLanguageSelectBinding;
import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

public final class LanguageSelectFragmentMembersInjector {
  public static void injectBinding(LanguageSelectFragment instance, FragmentLanguageSelectBinding binding) {
        instance.binding = binding;
    }

  public static void injectMainActivity(LanguageSelectFragment instance, MainActivity mainActivity) {
        instance.mainActivity = mainActivity;
    }

  public static void injectPrefs(LanguageSelectFragment instance, WhistleSharedPrefs prefs) {
        instance.prefs = prefs;
    }
}
