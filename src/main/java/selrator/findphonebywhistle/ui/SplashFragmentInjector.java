/*
 * Contract for a component that fills in a SplashFragment's dependencies.
 */
package selrator.findphonebywhistle.ui;

public interface SplashFragmentInjector{
  void injectSplashFragment(SplashFragment splashFragment);
}
