/*
 * Binds the fragment_melody_select layout, whose root must be a ConstraintLayout, to typed fields
 * for its toolbar, list and ad areas. Either inflate method creates the tree from that layout and
 * calls bind, which looks up seven ids one after another, wraps native_container in a
 * NativeAdContainerBinding, and builds the object only after every lookup succeeds. A missing id
 * ends bind with a NullPointerException naming the first one absent. Its fields match
 * FragmentLanguageSelectBinding, but it reads a different layout.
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

public final class FragmentMelodySelectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout bannerPlaceHolder;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final NativeAdContainerBinding nativeContainer;

  @NonNull
  public final ImageView pro;

  /**
   * Cast from the view found under R.id.recycler; attaching an adapter or layout manager is left
   * to the caller.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView toolbarText;

  private FragmentMelodySelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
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
  public static FragmentMelodySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMelodySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives the same result as letting the inflater
    // attach, while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_melody_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMelodySelectBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the exception, and
    // id then holds the last id tried.
    missingId: {
      id = R.id.back;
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
      // Runs before the lookups of pro, recycler and toolbarText, so a problem inside the ad
      // container is reported ahead of any missing view later in this list.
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

      // Arguments go to the constructor by position, and back and pro share the type ImageView,
      // just as bannerPlaceHolder and header share RelativeLayout, so swapping either pair would
      // still compile but mix up the fields.
      return new FragmentMelodySelectBinding((ConstraintLayout) rootView, back, bannerPlaceHolder,
          header, binding_nativeContainer, pro, recycler, toolbarText);
    }
    // getResourceName returns a name of the form package:id/entry, which is added to the fixed
    // prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
