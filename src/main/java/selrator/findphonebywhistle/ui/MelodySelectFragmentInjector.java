/*
 * Contract for a component that fills in a MelodySelectFragment's dependencies.
 */
package selrator.findphonebywhistle.ui;

public interface MelodySelectFragmentInjector{
  void injectMelodySelectFragment(MelodySelectFragment melodySelectFragment);
}
