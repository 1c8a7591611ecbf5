/*
 * Injects SplashFragment the first time it attaches. onAttach wraps the host context, then
 * inject() takes the fragment component from a lazily built FragmentComponentManager and casts it
 * to SplashFragmentInjector. getContext() and the layout inflater both use a wrapped context, so
 * the fragment's views see the component-aware context. The null check on fragmentContext and the
 * injected flag each make a repeat attach or inject a no-op.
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

/** Hilt base fragment that injects {@link SplashFragment} once it is attached. */
public abstract class HiltSplashFragmentBase extends Fragment implements GeneratedComponentManager<Object>{
  /**
   * Null until the first attach. Once set it is never cleared, and it also serves as the marker
   * that injection has happened. getContext() returns null before attach.
   */
  private ContextWrapper fragmentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject() on its own, so a subclass that calls inject() a second time changes nothing.
   */
  private boolean injected = false;

  HiltSplashFragmentBase() {}

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context as well as getContext() means views inflated here get the
    // same component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Lazily creates the component manager, guarded by double-checked locking. */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // componentManager is volatile, so a thread whose unlocked read finds it non-null also sees
      // a fully built manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager; subclasses may override this. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a nested or repeated call during injection
      // does not inject twice.
      injected = true;
      ((SplashFragmentInjector) generatedComponent())
          .injectSplashFragment(UnsafeCasts.<SplashFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach (no context yet) or on a re-attach to the same activity. A
    // different activity makes checkState throw IllegalStateException.
    Preconditions.checkState(
        fragmentContext == null
            || FragmentComponentManager.findActivity(fragmentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // Fragment.onAttach(Context) itself calls onAttach(Activity) when the host is an activity, so
    // injection may already have happened inside this call. The null check below then makes the
    // second call do nothing.
    super.onAttach(context);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    if (fragmentContext == null) {
      // super.getContext() is needed because this class's getContext() returns the field, which is
      // still null here.
      fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    return fragmentContext;
  }

  /**
   * Lets a subclass pass its layout id, so the fragment inflates that layout without overriding
   * onCreateView.
   */
  HiltSplashFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }
}
