/*
 * Writes the binding and activity into PremiumFragment fields. The setters are unchecked and
 * overwrite on each call.
 */
package selrator.findphonebywhistle.ui;

import selrator.findphonebywhistle.binding.FragmentNewPremiumBinding;

public final class PremiumFragmentMembersInjector {
  public static void injectBinding(PremiumFragment instance, FragmentNewPremiumBinding binding) {
        instance.binding = binding;
    }

  public static void injectMainActivity(PremiumFragment instance, MainActivity mainActivity) {
        instance.mainActivity = mainActivity;
    }
}
