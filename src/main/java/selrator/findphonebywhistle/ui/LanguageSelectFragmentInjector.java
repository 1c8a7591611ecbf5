/*
 * Contract for a component that fills in a LanguageSelectFragment's dependencies.
 */
package selrator.findphonebywhistle.ui;

public interface LanguageSelectFragmentInjector{
  void injectLanguageSelectFragment(LanguageSelectFragment languageSelectFragment);
}
