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
 * Injects SettingsFragment on its first attach, at most once per instance. Instances must not be
 * retained across activities.
 */
public abstract class HiltSettingsFragmentBase extends Fragment implements b_2 {
  private ContextWrapper contextWrapper;

  /**
   * volatile so the double-checked read never observes a partly created manager.
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltSettingsFragmentBase() {
  }

  HiltSettingsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void injectIfNeeded() {
    // A set wrapper means attach already ran, so later attaches skip wrapping and injection.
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
    // Holds on first attach, or when the activity is the one behind the existing wrapper.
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
    // Null before the fragment first attaches.
    return contextWrapper;
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  // Injects the concrete fragment once.
  protected void inject() {
    // Keeps injection to a single run if inject is called again.
    if (!injected) {
      injected = true;
      // The casts fail unless the component was generated for SettingsFragment.
      SettingsFragment_GeneratedInjector injector = ((SettingsFragment_GeneratedInjector) e());
      SettingsFragment settingsFragment = ((SettingsFragment) d_2.a(this));
      injector.injectSettingsFragment(settingsFragment);
    }
  }
}
