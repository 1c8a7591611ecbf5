/*
 * Contract for a component that fills in a MainActivity's dependencies.
 */
package selrator.findphonebywhistle.ui;

public interface MainActivityInjector{
  void injectMainActivity(MainActivity mainActivity);
}
