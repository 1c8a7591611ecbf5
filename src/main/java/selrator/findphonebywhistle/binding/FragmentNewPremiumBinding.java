/*
 * Binds the fragment_new_premium layout, whose root must be a ConstraintLayout, to typed fields
 * for ten views: images, text views and a horizontal scroll view. The inflate overloads create the
 * view tree and pass its root to bind, which looks up the ten ids in a fixed order and builds the
 * object only when all are present. The first id not found stops bind with a NullPointerException
 * naming it. Some field names differ from their ids, so each lookup below is the place to see
 * which id feeds which field.
 */
package selrator.findphonebywhistle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import selrator.findphonebywhistle.R;

public final class FragmentNewPremiumBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossImage;

  @NonNull
  public final TextView goPremium;

  @NonNull
  public final ImageView imageView3;

  /**
   * Filled from R.id.ivDiamond, not from an id named diamond.
   */
  @NonNull
  public final ImageView diamond;

  @NonNull
  public final TextView premiumTextPricing;

  /**
   * Filled from R.id.svImages and cast to HorizontalScrollView, so that id must stay on a view of
   * that type.
   */
  @NonNull
  public final HorizontalScrollView imagesScrollView;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  private FragmentNewPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crossImage, @NonNull TextView goPremium, @NonNull ImageView imageView3,
      @NonNull ImageView diamond, @NonNull TextView premiumTextPricing,
      @NonNull HorizontalScrollView imagesScrollView, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv5, @NonNull TextView tv6) {
    this.rootView = rootView;
    this.crossImage = crossImage;
    this.goPremium = goPremium;
    this.imageView3 = imageView3;
    this.diamond = diamond;
    this.premiumTextPricing = premiumTextPricing;
    this.imagesScrollView = imagesScrollView;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; if attachToParent is true it is added to parent with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_new_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order the fields are passed to the constructor, so a layout missing
    // both tv2 and tv6 reports only tv2.
    missingId: {
      id = R.id.crossImage;
      ImageView crossImage = (ImageView) rootView.findViewById(id);
      if (crossImage == null) {
        break missingId;
      }

      id = R.id.goPremium;
      TextView goPremium = (TextView) rootView.findViewById(id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      // A rename of the field diamond leaves this lookup unchanged; only a change of the id in the
      // layout affects it.
      id = R.id.ivDiamond;
      ImageView diamond = (ImageView) rootView.findViewById(id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.premiumTextPricing;
      TextView premiumTextPricing = (TextView) rootView.findViewById(id);
      if (premiumTextPricing == null) {
        break missingId;
      }

      // A view under svImages that is not a HorizontalScrollView fails with a ClassCastException
      // here, not with the missing-id message.
      id = R.id.svImages;
      HorizontalScrollView imagesScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (imagesScrollView == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = (TextView) rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = (TextView) rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      // Several arguments share a type, such as the TextViews goPremium, premiumTextPricing and
      // tv2 through tv6, so reordering them would still compile and silently swap fields.
      return new FragmentNewPremiumBinding((ConstraintLayout) rootView, crossImage, goPremium,
          imageView3, diamond, premiumTextPricing, imagesScrollView, tv2, tv3, tv5, tv6);
    }
    // The id left over from the failed lookup is turned into its resource name, such as one ending
    // in id/tv5, and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
