/*
 * Injects SettingsFragment through SettingsFragmentInjector on its first attach. injectIfNeeded
 * wraps the host context, then inject reads the component from a FragmentComponentManager created
 * lazily and gives the fragment to the injector. Either onAttach overload reaches this, and the
 * null check on contextWrapper together with the injected flag limit it to one run per instance.
 */
package selrator.findphonebywhistle.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltSettingsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Null before the first attach; getContext returns this field, so it gives null until then.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the first unlocked read in getComponentManager never observes a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltSettingsFragmentBase() {
  }

  HiltSettingsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater's context around this fragment, and views inflated through it get that
    // wrapped context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState),
        this));
  }

  public final FragmentComponentManager getComponentManager() {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Fails when a later attach brings a different activity than the one the wrapper holds. The
    // first attach passes because the wrapper is still null.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Injects the concrete fragment once.
  protected void inject() {
    if (!injected) {
      // Set before the call below, which casts this to SettingsFragment, so this base fits only
      // that subclass.
      injected = true;
      ((SettingsFragmentInjector) generatedComponent()).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
    }
  }
}
