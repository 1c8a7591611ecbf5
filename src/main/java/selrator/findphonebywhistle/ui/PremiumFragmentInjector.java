/*
 * Contract for a component that fills in a PremiumFragment's dependencies.
 */
package selrator.findphonebywhistle.ui;

public interface PremiumFragmentInjector{
  void injectPremiumFragment(PremiumFragment premiumFragment);
}
