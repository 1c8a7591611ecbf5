package selrator.findphonebywhistle.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import d.a.b.c.c.f_2;
import d.a.c.b_2;
import d.a.c.c_2;
import d.a.c.d_2;

/**
 * Injects MelodySelectFragment on its first attach, only once per instance. Instances must not
 * outlive their activity.
 */
public abstract class HiltMelodyFragmentBase extends Fragment implements b_2 {
  private ContextWrapper contextWrapper;

  /**
   * volatile so the double-checked creation never hands out a partly constructed manager.
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltMelodyFragmentBase() {
  }

  HiltMelodyFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void injectIfNeeded() {
    // The wrapper marks the first attach, so any later attach skips wrapping and injection.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.x(), this);
      inject();
    }
  }

  @Override
  public LayoutInflater D0(Bundle savedInstanceState) {
    return LayoutInflater.from(f_2.c(super.D0(savedInstanceState),
        this));
  }

  public final f_2 getComponentManager() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public void q0(Activity activity) {
    super.q0(activity);

    ContextWrapper wrapperContext = contextWrapper;
    // Passes on first attach, or when the activity is the same one behind the existing wrapper.
    c_2.c(
        wrapperContext == null || f_2.d(wrapperContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }

  @Override
  public void r0(Context context) {
    super.r0(context);
    injectIfNeeded();
  }

  @Override
  public Context x() {
    // Null until the fragment first attaches.
    return contextWrapper;
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  // Injects the concrete fragment once.
  protected void inject() {
    // Stops a second injection if inject runs again, for instance from a subclass.
    if (!injected) {
      injected = true;
      // The casts only succeed when the component was generated for MelodySelectFragment.
      MelodySelectFragment_GeneratedInjector injector = ((MelodySelectFragment_GeneratedInjector) e());
      MelodySelectFragment melodySelectFragment = ((MelodySelectFragment) d_2.a(this));
      injector.injectMelodySelectFragment(melodySelectFragment);
    }
  }
}
