/*
 * Gives typed access to the views of the fragment_language_select layout, whose root must be a
 * ConstraintLayout. The inflate overloads build the view tree and hand its root to bind, which
 * checks seven ids in a fixed order, wraps the native_container view with
 * NativeAdContainerBinding.bind, and only then calls the private constructor, so each public field
 * of a returned object holds a found view. The first id not found stops bind with a
 * NullPointerException that names it.
 */
package selrator.findphonebywhistle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import selrator.findphonebywhistle.R;

public final class FragmentLanguageSelectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout bannerPlaceHolder;

  @NonNull
  public final RelativeLayout header;

  /**
   * Exposes the native_container view only through its binding, so callers reach its ad frame and
   * loading text as nested fields.
   */
  @NonNull
  public final NativeAdContainerBinding nativeContainer;

  @NonNull
  public final ImageView pro;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView toolbarText;

  private FragmentLanguageSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout bannerPlaceHolder, @NonNull RelativeLayout header,
      @NonNull NativeAdContainerBinding nativeContainer, @NonNull ImageView pro,
      @NonNull RecyclerView recycler, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.back = back;
    this.bannerPlaceHolder = bannerPlaceHolder;
    this.header = header;
    this.nativeContainer = nativeContainer;
    this.pro = pro;
    this.recycler = recycler;
    this.toolbarText = toolbarText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // parameters until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // The cast assumes the view under this id is an ImageView; a different widget type gives a
      // ClassCastException here instead of the missing-id message.
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner_place_holder;
      RelativeLayout bannerPlaceHolder = (RelativeLayout) rootView.findViewById(id);
      if (bannerPlaceHolder == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.native_container;
      View nativeContainer = rootView.findViewById(id);
      if (nativeContainer == null) {
        break missingId;
      }
      // Bound right after its lookup, so a failure inside NativeAdContainerBinding.bind comes
      // before pro, recycler and toolbarText are checked, and its message names an id inside the
      // ad container, such as admob_native_container.
      NativeAdContainerBinding binding_nativeContainer = NativeAdContainerBinding.bind(nativeContainer);

      id = R.id.pro;
      ImageView pro = (ImageView) rootView.findViewById(id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbarText;
      TextView toolbarText = (TextView) rootView.findViewById(id);
      if (toolbarText == null) {
        break missingId;
      }

      return new FragmentLanguageSelectBinding((ConstraintLayout) rootView, back, bannerPlaceHolder,
          header, binding_nativeContainer, pro, recycler, toolbarText);
    }
    // For example, if the layout lacks recycler, back through pro are found, id stays at
    // R.id.recycler, and the text ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
