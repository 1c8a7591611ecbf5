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
 * Injects LanguageSelectFragment on its first attach, once per instance. Instances must not be
 * kept across activities.
 */
public abstract class HiltLanguageFragmentBase extends Fragment implements b_2 {
  private ContextWrapper contextWrapper;

  /**
   * volatile so that the double-checked read in getComponentManager never sees a half-built
   * manager.
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltLanguageFragmentBase() {
  }

  HiltLanguageFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void injectIfNeeded() {
    // A non-null wrapper marks that attach already happened, so re-attaching neither wraps again
    // nor injects again.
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
    // True on first attach, or when the activity matches the one behind the current wrapper.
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
    // Null before the first attach.
    return contextWrapper;
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  // Injects the concrete fragment once.
  protected void inject() {
    // Keeps injection to one run even if inject is called again.
    if (!injected) {
      injected = true;
      // Both casts fail unless the component targets LanguageSelectFragment.
      LanguageSelectFragment_GeneratedInjector injector = ((LanguageSelectFragment_GeneratedInjector) e());
      LanguageSelectFragment languageSelectFragment = ((LanguageSelectFragment) d_2.a(this));
      injector.injectLanguageSelectFragment(languageSelectFragment);
    }
  }
}
