/*
 * Wraps the fragment_home layout, whose root view must be a DrawerLayout, and gives typed
 * references to its parts. The inflate methods build the view tree and pass its root to bind,
 * which finds each required child by id, wraps the drawerContent and homeContent views with
 * SettingsBinding.bind and MainBinding.bind, and only then builds the object. The first id that is
 * not found ends bind with a NullPointerException that names it.
 */
package selrator.findphonebywhistle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import selrator.findphonebywhistle.R;

public final class FragmentHomeBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final SettingsBinding drawerContent;

  /**
   * The private constructor is reached only from bind, which passes the same root object here and
   * as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MainBinding homeContent;

  @NonNull
  public final LinearLayout navigationView;

  private FragmentHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull SettingsBinding drawerContent, @NonNull DrawerLayout drawerLayout,
      @NonNull MainBinding homeContent, @NonNull LinearLayout navigationView) {
    this.rootView = rootView;
    this.drawerContent = drawerContent;
    this.drawerLayout = drawerLayout;
    this.homeContent = homeContent;
    this.navigationView = navigationView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters; attaching happens
    // by hand below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id at the one that failed and the message
    // below can name it.
    missingId: {
      id = R.id.drawerContent;
      View drawerContent = rootView.findViewById(id);
      if (drawerContent == null) {
        break missingId;
      }
      // Bound as soon as its view is found, so SettingsBinding.bind runs before homeContent and
      // navigationView are looked up.
      SettingsBinding binding_drawerContent = SettingsBinding.bind(drawerContent);

      final DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.homeContent;
      View homeContent = rootView.findViewById(id);
      if (homeContent == null) {
        break missingId;
      }
      MainBinding binding_homeContent = MainBinding.bind(homeContent);

      id = R.id.navigationView;
      LinearLayout navigationView = (LinearLayout) rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      return new FragmentHomeBinding((DrawerLayout) rootView, binding_drawerContent, drawerLayout,
          binding_homeContent, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
