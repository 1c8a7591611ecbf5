/*
 * Supplies Hilt with the single application-wide component. The manager builds an AppComponent
 * from the lambda, passing this application as its context, and generatedComponent() returns what
 * the manager holds.
 */
package selrator.findphonebywhistle;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The application side of Hilt's runtime. It owns the app component, which the activity and
 * fragment component managers reach through the application.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The lambda's this is the application itself, so the component's context is never an activity.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(() -> new AppComponent(this));

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}
