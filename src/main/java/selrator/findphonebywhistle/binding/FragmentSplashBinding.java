/*
 * Binds the fragment_splash layout, whose root must be a ConstraintLayout, to typed fields for its
 * images, a Lottie animation view and its text views. The inflate overloads create the tree and
 * hand its root to bind, which checks eight ids in a fixed order and builds the object only after
 * all of them are found. The first id that cannot be found ends bind with a NullPointerException
 * naming it. Most field names differ from the ids they come from, so the lookups below show which
 * id fills each field.
 */
package selrator.findphonebywhistle.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import selrator.findphonebywhistle.R;

public final class FragmentSplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView topImage;

  /**
   * Read from R.id.logo_id and cast to LottieAnimationView, so the layout must declare that id on
   * that view type.
   */
  @NonNull
  public final LottieAnimationView logoAnimation;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ImageView progressImage;

  /**
   * A TextView, not a Button, read from R.id.startBtn; a click listener set on it by a caller
   * works because any View accepts one.
   */
  @NonNull
  public final TextView startButton;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView whistleText;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomImage, @NonNull ImageView topImage,
      @NonNull LottieAnimationView logoAnimation, @NonNull TextView privacyText,
      @NonNull ImageView progressImage, @NonNull TextView startButton, @NonNull TextView textView5,
      @NonNull TextView whistleText) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.topImage = topImage;
    this.logoAnimation = logoAnimation;
    this.privacyText = privacyText;
    this.progressImage = progressImage;
    this.startButton = startButton;
    this.textView5 = textView5;
    this.whistleText = whistleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false; if the caller passes true it is added to
    // parent afterward, and parent must then not be null.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that failed, and the code after the
    // block turns it into the message.
    missingId: {
      id = R.id.ivBottom;
      ImageView bottomImage = (ImageView) rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      // topImage is found under R.id.ivTop and bottomImage under R.id.ivBottom; renaming these
      // fields does not change which views they receive.
      id = R.id.ivTop;
      ImageView topImage = (ImageView) rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.logo_id;
      LottieAnimationView logoAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (logoAnimation == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = (TextView) rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      // The id progress is cast to ImageView, so an element of another type there, such as a
      // progress bar widget, would throw a ClassCastException rather than the missing-id message.
      id = R.id.progress;
      ImageView progressImage = (ImageView) rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.startBtn;
      TextView startButton = (TextView) rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvWhistle;
      TextView whistleText = (TextView) rootView.findViewById(id);
      if (whistleText == null) {
        break missingId;
      }

      // bottomImage and topImage are both ImageViews passed in position, as are the four
      // TextViews, so their order here must match the constructor's parameter order.
      return new FragmentSplashBinding((ConstraintLayout) rootView, bottomImage, topImage,
          logoAnimation, privacyText, progressImage, startButton, textView5, whistleText);
    }
    // The resource name has the form package:id/entry; a layout without tvWhistle, for example,
    // ends the message with a name ending in id/tvWhistle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
