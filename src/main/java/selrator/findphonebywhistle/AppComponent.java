/*
 * Gives MainActivity and each of its fragments their dependencies: the preferences, the hosting
 * activity, a view binding, and for two screens a WhistleForegroundService object. Nothing is
 * cached across injections: each one fetches the preferences from WhistleSharedPrefs.factory
 * again, inflates a new binding and constructs a new service object. The activity component keeps
 * the activity it was built for, and every fragment component it builds casts that activity to
 * MainActivity. As a result, these fragments can only be injected while hosted by MainActivity.
 * Each fragment receives its binding first, then the activity, then the preferences.
 */
package selrator.findphonebywhistle;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import selrator.findphonebywhistle.binding.FragmentHomeBinding;
import selrator.findphonebywhistle.binding.FragmentLanguageSelectBinding;
import selrator.findphonebywhistle.binding.FragmentMelodySelectBinding;
import selrator.findphonebywhistle.binding.FragmentNewPremiumBinding;
import selrator.findphonebywhistle.binding.FragmentSettingsBinding;
import selrator.findphonebywhistle.binding.FragmentSplashBinding;
import selrator.findphonebywhistle.service.WhistleForegroundService;
import selrator.findphonebywhistle.ui.HomeFragment;
import selrator.findphonebywhistle.ui.HomeFragmentInjector;
import selrator.findphonebywhistle.ui.HomeFragmentMembersInjector;
import selrator.findphonebywhistle.ui.LanguageSelectFragment;
import selrator.findphonebywhistle.ui.LanguageSelectFragmentInjector;
import selrator.findphonebywhistle.ui.LanguageSelectFragmentMembersInjector;
import selrator.findphonebywhistle.ui.MainActivity;
import selrator.findphonebywhistle.ui.MainActivityInjector;
import selrator.findphonebywhistle.ui.MainActivityMembersInjector;
import selrator.findphonebywhistle.ui.MelodySelectFragment;
import selrator.findphonebywhistle.ui.MelodySelectFragmentInjector;
import selrator.findphonebywhistle.ui.MelodySelectFragmentMembersInjector;
import selrator.findphonebywhistle.ui.PremiumFragment;
import selrator.findphonebywhistle.ui.PremiumFragmentInjector;
import selrator.findphonebywhistle.ui.PremiumFragmentMembersInjector;
import selrator.findphonebywhistle.ui.SettingsFragment;
import selrator.findphonebywhistle.ui.SettingsFragmentInjector;
import selrator.findphonebywhistle.ui.SettingsFragmentMembersInjector;
import selrator.findphonebywhistle.ui.SplashFragment;
import selrator.findphonebywhistle.ui.SplashFragmentInjector;
import selrator.findphonebywhistle.ui.SplashFragmentMembersInjector;
import selrator.findphonebywhistle.utils.WhistleSharedPrefs;

/**
 * The app's component, written as Hilt's code generator would write it: the singleton component
 * builds the activity-retained component, that one the activity component, and that one a
 * component per fragment. The activity and fragment components inject through the members
 * injectors.
 */
final class AppComponent implements GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  /**
   * The application, as BaseApplication passes it. Its only use is to look up the preferences.
   */
  private final Context context;

  AppComponent(Context context) {
    this.context = context;
  }

  /**
   * Asks the factory on every call instead of holding a field. Each screen therefore gets whatever
   * instance the factory returns at its injection, including a new one after
   * WhistleSharedPrefs.setInstance(null) has cleared it.
   */
  private WhistleSharedPrefs prefs() {
    return WhistleSharedPrefs.factory.getInstance(context);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call yields a builder whose build() makes a fresh retained component. The method
    // reference fits because build() is the only method this builder needs.
    return ActivityRetainedC::new;
  }

  /**
   * Holds no dependencies of its own: only the retained lifecycle and the means to build activity
   * components.
   */
  private final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Made once per retained component, so every activity component built under it shares this one
     * lifecycle object.
     */
    private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

    /** Hilt dispatches onCleared to it when the activity is finished for good. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // The builder only records the activity. A build() with no activity(...) call before it
      // gives an ActivityC whose activity is null, and the fragment components it builds hold null
      // as well.
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = activity;
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityC(activity);
        }
      };
    }
  }

  /**
   * The component for one activity instance. The activity it stores is what every fragment
   * injected under it receives as its host.
   */
  private final class ActivityC implements ActivityComponent, GeneratedComponent,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, MainActivityInjector {
    private final Activity activity;

    ActivityC(Activity activity) {
      this.activity = activity;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // MainActivity receives only the preferences.
      MainActivityMembersInjector.injectPrefs(mainActivity, prefs());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          // The fragment is not kept. What a fragment receives depends only on the host activity,
          // and the inject method the fragment later calls picks its type.
          return this;
        }

        @Override
        public FragmentComponent build() {
          // The cast runs on every build. A host other than MainActivity fails here with
          // ClassCastException, before anything is injected.
          return new FragmentC((MainActivity) activity);
        }
      };
    }
  }

  /**
   * Implements every screen's injector interface, so any of these fragments can cast its
   * generatedComponent() to its own injector, as HiltSplashFragmentBase.inject does with
   * SplashFragmentInjector.
   */
  private final class FragmentC implements FragmentComponent, GeneratedComponent,
      SplashFragmentInjector, HomeFragmentInjector, SettingsFragmentInjector,
      MelodySelectFragmentInjector, LanguageSelectFragmentInjector, PremiumFragmentInjector {
    private final MainActivity mainActivity;

    FragmentC(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
    }

    /**
     * Bindings use the activity's inflater, so a fragment's layout already exists when it is
     * injected (for SplashFragment that is in onAttach), before any view of the fragment's own is
     * created.
     */
    private LayoutInflater inflater() {
      return mainActivity.getLayoutInflater();
    }

    @Override
    public void injectSplashFragment(SplashFragment fragment) {
      SplashFragmentMembersInjector.injectBinding(fragment, FragmentSplashBinding.inflate(inflater()));
      SplashFragmentMembersInjector.injectMainActivity(fragment, mainActivity);
      SplashFragmentMembersInjector.injectPrefs(fragment, prefs());
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
      // The service is constructed directly, so it is a plain object, not one the system created
      // through startService.
      HomeFragmentMembersInjector.injectBinding(fragment, FragmentHomeBinding.inflate(inflater()));
      HomeFragmentMembersInjector.injectMainActivity(fragment, mainActivity);
      HomeFragmentMembersInjector.injectPrefs(fragment, prefs());
      HomeFragmentMembersInjector.injectWhistleForegroundService(fragment, new WhistleForegroundService());
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
      // A separate object from the one HomeFragment gets: the two screens share no service
      // instance.
      SettingsFragmentMembersInjector.injectBinding(fragment, FragmentSettingsBinding.inflate(inflater()));
      SettingsFragmentMembersInjector.injectMainActivity(fragment, mainActivity);
      SettingsFragmentMembersInjector.injectPrefs(fragment, prefs());
      SettingsFragmentMembersInjector.injectWhistleForegroundService(fragment, new WhistleForegroundService());
    }

    @Override
    public void injectMelodySelectFragment(MelodySelectFragment fragment) {
      MelodySelectFragmentMembersInjector.injectBinding(fragment, FragmentMelodySelectBinding.inflate(inflater()));
      MelodySelectFragmentMembersInjector.injectMainActivity(fragment, mainActivity);
      MelodySelectFragmentMembersInjector.injectPrefs(fragment, prefs());
    }

    @Override
    public void injectLanguageSelectFragment(LanguageSelectFragment fragment) {
      LanguageSelectFragmentMembersInjector.injectBinding(fragment, FragmentLanguageSelectBinding.inflate(inflater()));
      LanguageSelectFragmentMembersInjector.injectMainActivity(fragment, mainActivity);
      LanguageSelectFragmentMembersInjector.injectPrefs(fragment, prefs());
    }

    @Override
    public void injectPremiumFragment(PremiumFragment fragment) {
      // PremiumFragment is the only screen here that receives no preferences.
      PremiumFragmentMembersInjector.injectBinding(fragment, FragmentNewPremiumBinding.inflate(inflater()));
      PremiumFragmentMembersInjector.injectMainActivity(fragment, mainActivity);
    }
  }
}
