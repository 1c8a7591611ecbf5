/*
 * Contract for a component that fills in a HomeFragment's dependencies.
 */
package selrator.findphonebywhistle.ui;

public interface HomeFragmentInjector{
  void injectHomeFragment(HomeFragment homeFragment);
}
