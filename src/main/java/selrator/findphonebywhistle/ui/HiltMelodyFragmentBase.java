/*
 * Injects MelodySelectFragment through MelodySelectFragmentInjector on first attach.
 * injectIfNeeded wraps the host context, and inject then fetches the component from a
 * FragmentComponentManager created on first use and hands the fragment to the injector. Both
 * onAttach overloads call in, yet the null check on contextWrapper and the injected flag ensure
 * the injection runs once per instance.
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

public abstract class HiltMelodyFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Null before the first attach, and getContext returns it directly, so callers get null until
   * then.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the unsynchronized read in getComponentManager sees the manager only once it is
   * fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltMelodyFragmentBase() {
  }

  HiltMelodyFragmentBase(int contentLayoutId) {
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
    // The returned inflater uses a context wrapped around this fragment, so inflated views receive
    // that wrapped context.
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

    // Fails when a later attach arrives from a different activity than the one behind the wrapper.
    // The first attach always passes, since the wrapper is still null.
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
      // Flag set first; the call below casts this to MelodySelectFragment, so this base suits only
      // that subclass.
      injected = true;
      ((MelodySelectFragmentInjector) generatedComponent()).injectMelodySelectFragment(UnsafeCasts.<MelodySelectFragment>unsafeCast(this));
    }
  }
}
