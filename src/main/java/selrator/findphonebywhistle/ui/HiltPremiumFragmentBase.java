/*
 * Injects PremiumFragment through PremiumFragmentInjector the first time it attaches.
 * injectIfNeeded creates a wrapper around the host context, then inject obtains the component from
 * a FragmentComponentManager built on demand and passes the fragment to the injector. Although
 * both onAttach overloads call it, the null check on contextWrapper and the injected flag stop
 * injection after the first run per instance.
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

public abstract class HiltPremiumFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Null until the first attach; getContext returns it as is, so it yields null before attach.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the lock-free read in getComponentManager sees the manager only after construction
   * completes.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltPremiumFragmentBase() {
  }

  HiltPremiumFragmentBase(int contentLayoutId) {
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
    // Views inflated with the returned inflater get a context wrapped around this fragment.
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

    // Fails if a second attach comes from a different activity than the wrapper was made for. The
    // first attach always passes, with the wrapper still null.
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
      // Set before the call below, which casts this to PremiumFragment, so only that subclass can
      // use this base.
      injected = true;
      ((PremiumFragmentInjector) generatedComponent()).injectPremiumFragment(UnsafeCasts.<PremiumFragment>unsafeCast(this));
    }
  }
}
