/*
 * Contract for a component that fills in a SettingsFragment's dependencies.
 */
package selrator.findphonebywhistle.ui;

public interface SettingsFragmentInjector{
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
