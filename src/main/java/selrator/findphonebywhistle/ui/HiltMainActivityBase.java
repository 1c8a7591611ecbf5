/*
 * Injects MainActivity through MainActivityInjector once the activity has a context. The
 * constructor registers a listener whose callback calls inject, which lazily builds an
 * ActivityComponentManager and takes its component. The injected flag keeps injection to one run
 * per instance.
 */
package selrator.findphonebywhistle.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMainActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltMainActivityBase() {
    super();
    // Registering in the constructor puts the listener in place before the activity receives its
    // context.
    setupInjection();
  }

  // Injects once the activity's context becomes available.
  private void setupInjection() {
    addOnContextAvailableListener(
      new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  public final ActivityComponentManager getComponentManager() {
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
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set before the call below, which casts this to MainActivity.
      injected = true;
      ((MainActivityInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
