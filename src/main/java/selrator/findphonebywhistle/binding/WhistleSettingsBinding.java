/*
 * Binds an already inflated view, whose type must be ConstraintLayout, to typed fields for a
 * melody row and two Material Slider controls with their labels. Only bind is provided: it looks
 * up seven child ids in a fixed order, takes the root itself as container, and builds the object
 * once every id is found. The first missing id stops bind with a NullPointerException that names
 * it.
 */
package selrator.findphonebywhistle.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import selrator.findphonebywhistle.R;

public final class WhistleSettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeMelody;

  @NonNull
  public final ImageView melodyImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView melodyText;

  /**
   * Comes from R.id.whistle_length as a Material Slider; its range and current value are whatever
   * the layout or a caller sets, not set here.
   */
  @NonNull
  public final Slider whistleLength;

  @NonNull
  public final TextView whistleLengthText;

  @NonNull
  public final Slider whistleSensitivity;

  @NonNull
  public final TextView whistleSensitivityText;

  private WhistleSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeMelody, @NonNull ImageView melodyImage,
      @NonNull ConstraintLayout container, @NonNull TextView melodyText,
      @NonNull Slider whistleLength, @NonNull TextView whistleLengthText,
      @NonNull Slider whistleSensitivity, @NonNull TextView whistleSensitivityText) {
    this.rootView = rootView;
    this.changeMelody = changeMelody;
    this.melodyImage = melodyImage;
    this.container = container;
    this.melodyText = melodyText;
    this.whistleLength = whistleLength;
    this.whistleLengthText = whistleLengthText;
    this.whistleSensitivity = whistleSensitivity;
    this.whistleSensitivityText = whistleSensitivityText;
  }

  @NonNull
  public static WhistleSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.changeMelody;
      TextView changeMelody = (TextView) rootView.findViewById(id);
      if (changeMelody == null) {
        break missingId;
      }

      id = R.id.melodyImage;
      ImageView melodyImage = (ImageView) rootView.findViewById(id);
      if (melodyImage == null) {
        break missingId;
      }

      // The cast comes between two lookups but adds no id check, so a wrong root type fails here
      // with a ClassCastException after changeMelody and melodyImage have been found.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.melodyText;
      TextView melodyText = (TextView) rootView.findViewById(id);
      if (melodyText == null) {
        break missingId;
      }

      id = R.id.whistle_length;
      // Slider lookups are cast straight to com.google.android.material.slider.Slider, so each of
      // these ids must stay on a view of that type.
      Slider whistleLength = (Slider) rootView.findViewById(id);
      if (whistleLength == null) {
        break missingId;
      }

      id = R.id.whistle_length_text;
      TextView whistleLengthText = (TextView) rootView.findViewById(id);
      if (whistleLengthText == null) {
        break missingId;
      }

      id = R.id.whistle_sensitivity;
      Slider whistleSensitivity = (Slider) rootView.findViewById(id);
      if (whistleSensitivity == null) {
        break missingId;
      }

      id = R.id.whistle_sensitivity_text;
      TextView whistleSensitivityText = (TextView) rootView.findViewById(id);
      if (whistleSensitivityText == null) {
        break missingId;
      }

      // container and rootView are the same object, and the two sliders and the four text views
      // are passed by position, so the order must match the constructor.
      return new WhistleSettingsBinding((ConstraintLayout) rootView, changeMelody, melodyImage,
          container, melodyText, whistleLength, whistleLengthText, whistleSensitivity,
          whistleSensitivityText);
    }
    // For example, if whistle_sensitivity_text is absent, the six ids before it are found, id
    // stays at that last one, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
