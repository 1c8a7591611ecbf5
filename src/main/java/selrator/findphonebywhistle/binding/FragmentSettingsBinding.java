/*
 * Binds the fragment_settings layout, whose root must be a ConstraintLayout, to typed fields for
 * its header, its language and melody rows, three SwitchCompat toggles, their icons and labels,
 * and a nested ad container. The inflate overloads create the tree and pass its root to bind,
 * which looks up twenty-three ids in alphabetical order, wraps native_container with
 * NativeAdContainerBinding.bind, and calls the private constructor only after every lookup
 * succeeds. The first missing id stops bind with a NullPointerException that names it, and no
 * later id is checked. The field order in the constructor follows the same order as the lookups.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import selrator.findphonebywhistle.R;

public final class FragmentSettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout bannerPlaceHolder;

  @NonNull
  public final ImageView flashIcon;

  /**
   * Filled from the all-lowercase id flashlightswitch and cast to SwitchCompat, so the layout must
   * put that id on a SwitchCompat or a subclass of it.
   */
  @NonNull
  public final SwitchCompat flashlightSwitch;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView lang;

  @NonNull
  public final RelativeLayout langButton;

  @NonNull
  public final ImageView langIcon;

  @NonNull
  public final TextView langText;

  @NonNull
  public final RelativeLayout melodyButton;

  /**
   * Wraps the native_container view so that its ad frame and loading text are reached through this
   * object rather than looked up again.
   */
  @NonNull
  public final NativeAdContainerBinding nativeContainer;

  @NonNull
  public final ImageView pickLang;

  @NonNull
  public final ImageView pickTone;

  /**
   * Read from R.id.powersaverswitch, which, like the other two switch ids, has no underscore,
   * unlike most ids in this layout.
   */
  @NonNull
  public final SwitchCompat powersaverSwitch;

  @NonNull
  public final ImageView selectToneIcon;

  @NonNull
  public final TextView selectToneText;

  @NonNull
  public final TextView selectedTone;

  @NonNull
  public final ImageView smartModeIcon;

  @NonNull
  public final TextView smartModeText;

  @NonNull
  public final TextView tvFlash;

  @NonNull
  public final TextView tvVibration;

  @NonNull
  public final ImageView vibrationIcon;

  @NonNull
  public final SwitchCompat vibrationSwitch;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * checked for null.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout bannerPlaceHolder, @NonNull ImageView flashIcon,
      @NonNull SwitchCompat flashlightSwitch, @NonNull RelativeLayout header, @NonNull TextView lang,
      @NonNull RelativeLayout langButton, @NonNull ImageView langIcon, @NonNull TextView langText,
      @NonNull RelativeLayout melodyButton, @NonNull NativeAdContainerBinding nativeContainer,
      @NonNull ImageView pickLang, @NonNull ImageView pickTone,
      @NonNull SwitchCompat powersaverSwitch, @NonNull ImageView selectToneIcon,
      @NonNull TextView selectToneText, @NonNull TextView selectedTone,
      @NonNull ImageView smartModeIcon, @NonNull TextView smartModeText, @NonNull TextView tvFlash,
      @NonNull TextView tvVibration, @NonNull ImageView vibrationIcon,
      @NonNull SwitchCompat vibrationSwitch) {
    this.rootView = rootView;
    this.back = back;
    this.bannerPlaceHolder = bannerPlaceHolder;
    this.flashIcon = flashIcon;
    this.flashlightSwitch = flashlightSwitch;
    this.header = header;
    this.lang = lang;
    this.langButton = langButton;
    this.langIcon = langIcon;
    this.langText = langText;
    this.melodyButton = melodyButton;
    this.nativeContainer = nativeContainer;
    this.pickLang = pickLang;
    this.pickTone = pickTone;
    this.powersaverSwitch = powersaverSwitch;
    this.selectToneIcon = selectToneIcon;
    this.selectToneText = selectToneText;
    this.selectedTone = selectedTone;
    this.smartModeIcon = smartModeIcon;
    this.smartModeText = smartModeText;
    this.tvFlash = tvFlash;
    this.tvVibration = tvVibration;
    this.vibrationIcon = vibrationIcon;
    this.vibrationSwitch = vibrationSwitch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's root view itself; when the flag is
    // true it is added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so leaving the block early keeps the id that failed
    // for the message below.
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

      id = R.id.flash_icon;
      ImageView flashIcon = (ImageView) rootView.findViewById(id);
      if (flashIcon == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so a view with this id nested at any
      // depth is found, including one inside the native_container subtree.
      id = R.id.flashlightswitch;
      SwitchCompat flashlightSwitch = (SwitchCompat) rootView.findViewById(id);
      if (flashlightSwitch == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lang;
      TextView lang = (TextView) rootView.findViewById(id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.lang_button;
      RelativeLayout langButton = (RelativeLayout) rootView.findViewById(id);
      if (langButton == null) {
        break missingId;
      }

      id = R.id.lang_icon;
      ImageView langIcon = (ImageView) rootView.findViewById(id);
      if (langIcon == null) {
        break missingId;
      }

      id = R.id.lang_text;
      TextView langText = (TextView) rootView.findViewById(id);
      if (langText == null) {
        break missingId;
      }

      id = R.id.melody_button;
      RelativeLayout melodyButton = (RelativeLayout) rootView.findViewById(id);
      if (melodyButton == null) {
        break missingId;
      }

      id = R.id.native_container;
      View nativeContainer = rootView.findViewById(id);
      if (nativeContainer == null) {
        break missingId;
      }
      // Bound as soon as it is found, so a failure inside NativeAdContainerBinding.bind is
      // reported before pick_lang and the twelve ids after it are checked.
      NativeAdContainerBinding binding_nativeContainer = NativeAdContainerBinding.bind(nativeContainer);

      id = R.id.pick_lang;
      ImageView pickLang = (ImageView) rootView.findViewById(id);
      if (pickLang == null) {
        break missingId;
      }

      id = R.id.pick_tone;
      ImageView pickTone = (ImageView) rootView.findViewById(id);
      if (pickTone == null) {
        break missingId;
      }

      id = R.id.powersaverswitch;
      SwitchCompat powersaverSwitch = (SwitchCompat) rootView.findViewById(id);
      if (powersaverSwitch == null) {
        break missingId;
      }

      id = R.id.select_tone_icon;
      ImageView selectToneIcon = (ImageView) rootView.findViewById(id);
      if (selectToneIcon == null) {
        break missingId;
      }

      id = R.id.select_tone_text;
      TextView selectToneText = (TextView) rootView.findViewById(id);
      if (selectToneText == null) {
        break missingId;
      }

      // selected_tone and select_tone_text are two separate ids, both cast to TextView; mixing
      // them up in the layout would compile and bind the wrong label to each field.
      id = R.id.selected_tone;
      TextView selectedTone = (TextView) rootView.findViewById(id);
      if (selectedTone == null) {
        break missingId;
      }

      id = R.id.smart_mode_icon;
      ImageView smartModeIcon = (ImageView) rootView.findViewById(id);
      if (smartModeIcon == null) {
        break missingId;
      }

      id = R.id.smart_mode_text;
      TextView smartModeText = (TextView) rootView.findViewById(id);
      if (smartModeText == null) {
        break missingId;
      }

      id = R.id.tv_flash;
      TextView tvFlash = (TextView) rootView.findViewById(id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.tv_vibration;
      TextView tvVibration = (TextView) rootView.findViewById(id);
      if (tvVibration == null) {
        break missingId;
      }

      id = R.id.vibration_icon;
      ImageView vibrationIcon = (ImageView) rootView.findViewById(id);
      if (vibrationIcon == null) {
        break missingId;
      }

      // Last of the twenty-three lookups; if it fails, every earlier view was found and the
      // message names vibrationswitch.
      id = R.id.vibrationswitch;
      SwitchCompat vibrationSwitch = (SwitchCompat) rootView.findViewById(id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // All twenty-four arguments are passed by position and many share a type, such as eleven
      // ImageViews and nine TextViews among the views, so an argument moved out of place would
      // compile but put the wrong view in a field.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, back, bannerPlaceHolder,
          flashIcon, flashlightSwitch, header, lang, langButton, langIcon, langText, melodyButton,
          binding_nativeContainer, pickLang, pickTone, powersaverSwitch, selectToneIcon,
          selectToneText, selectedTone, smartModeIcon, smartModeText, tvFlash, tvVibration,
          vibrationIcon, vibrationSwitch);
    }
    // For example, if the layout lacked lang_icon, the ids back through lang_button would be
    // found, id would stay at R.id.lang_icon, and the message would end with a resource name
    // ending in id/lang_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
