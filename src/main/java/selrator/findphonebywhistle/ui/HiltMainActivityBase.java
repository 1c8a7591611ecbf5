package selrator.findphonebywhistle.ui;

import android.content.Context;

import androidx.appcompat.app.c_2;

import d.a.b.c.c.a;
import d.a.c.b_2;
import d.a.c.d_2;

/**
 * Injects MainActivity once, from a callback registered at construction.
 */
public abstract class HiltMainActivityBase extends c_2 implements b_2 {
  /**
   * volatile for the double-checked creation in getComponentManager.
   */
  private volatile a componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltMainActivityBase() {
    super();
    // Registered in the constructor so the callback is in place before any context arrives.
    setupInjection();
  }

  // Injects once the activity's context becomes available.
  private void setupInjection() {
    n(
      new androidx.activity.d.b_2() {
        @Override
        public void a(Context context) {
          inject();
        }
      });
  }

  public final a getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager; subclasses may override it.
   */
  protected a createComponentManager() {
    return new a(this);
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  protected void inject() {
    // The flag keeps injection to one run even if the callback fires again.
    if (!injected) {
      injected = true;
      MainActivity_GeneratedInjector injector = ((MainActivity_GeneratedInjector) e());
      MainActivity mainActivity = ((MainActivity) d_2.a(this));
      injector.injectMainActivity(mainActivity);
    }
  }
}
