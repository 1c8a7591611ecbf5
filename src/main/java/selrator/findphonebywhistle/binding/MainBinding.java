/*
 * Builds typed references to the main screen layout from an inflated root view. bind looks up each
 * top-level view by ID in a fixed order. For the flash, melody, native ad, smart mode and
 * vibration sections, it checks that the container exists, then passes it to that section's own
 * bind and stores the nested binding instead of the plain view. The first lookup that returns null
 * ends the walk with a NullPointerException carrying that ID's resource name. The two ViewStub
 * fields give the caller stubs to inflate later.
 */
package selrator.findphonebywhistle.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import selrator.findphonebywhistle.R;

public final class MainBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bannerPlaceholder;

    @NonNull
    public final ConstraintLayout centeredSettings;

    @NonNull
    public final FlashLayoutBinding flashLayout;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final WhistleSettingsBinding melodyLayout;

    @NonNull
    public final ImageView menu;

    @NonNull
    public final NativeAdContainerBinding nativeContainer;

    @NonNull
    public final LottieAnimationView proAnimation;

    @NonNull
    public final ImageView settingsImage;

    @NonNull
    public final ViewStub smartModeButtonStub;

    @NonNull
    public final SmartModeLayoutBinding smartModeLayout;

    @NonNull
    public final VibrationLayoutBinding vibrationLayout;

    @NonNull
    public final ImageView whistleButton;

    @NonNull
    public final LottieAnimationView whistleButtonAnim;

    @NonNull
    public final ViewStub whistleButtonTutorialStub;

    private MainBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bannerPlaceholder,
            @NonNull ConstraintLayout centeredSettings, @NonNull FlashLayoutBinding flashLayout,
            @NonNull RelativeLayout header, @NonNull WhistleSettingsBinding melodyLayout,
            @NonNull ImageView menu, @NonNull NativeAdContainerBinding nativeContainer,
            @NonNull LottieAnimationView proAnimation, @NonNull ImageView settingsImage,
            @NonNull ViewStub smartModeButtonStub, @NonNull SmartModeLayoutBinding smartModeLayout,
            @NonNull VibrationLayoutBinding vibrationLayout, @NonNull ImageView whistleButton,
            @NonNull LottieAnimationView whistleButtonAnim,
            @NonNull ViewStub whistleButtonTutorialStub) {
        this.rootView = rootView;
        this.bannerPlaceholder = bannerPlaceholder;
        this.centeredSettings = centeredSettings;
        this.flashLayout = flashLayout;
        this.header = header;
        this.melodyLayout = melodyLayout;
        this.menu = menu;
        this.nativeContainer = nativeContainer;
        this.proAnimation = proAnimation;
        this.settingsImage = settingsImage;
        this.smartModeButtonStub = smartModeButtonStub;
        this.smartModeLayout = smartModeLayout;
        this.vibrationLayout = vibrationLayout;
        this.whistleButton = whistleButton;
        this.whistleButtonAnim = whistleButtonAnim;
        this.whistleButtonTutorialStub = whistleButtonTutorialStub;
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Looks up every child view; throws with the resource name of the first one missing.
        int id;
        missingId: {
            // The lookup order decides which ID is reported when several are missing: the first
            // one in this sequence wins.
            id = R.id.banner_place_holder_main;
            RelativeLayout bannerPlaceholder = rootView.findViewById(id);
            if (bannerPlaceholder == null) {
                break missingId;
            }

            id = R.id.centered_settings;
            ConstraintLayout centeredSettings = rootView.findViewById(id);
            if (centeredSettings == null) {
                break missingId;
            }

            id = R.id.flashLayout;
            // Looked up as a plain View because only its children matter; FlashLayoutBinding.bind
            // then checks those and throws its own missing-ID error naming the inner view.
            View flashLayout = rootView.findViewById(id);
            if (flashLayout == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so a missing view inside the
            // flash section is reported even if later top-level views are also missing.
            FlashLayoutBinding binding_flashLayout = FlashLayoutBinding.bind(flashLayout);

            id = R.id.header;
            RelativeLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.melodyLayout;
            View melodyLayout = rootView.findViewById(id);
            if (melodyLayout == null) {
                break missingId;
            }
            // The melody section is bound with WhistleSettingsBinding, whose own bind decides
            // which inner views are required.
            WhistleSettingsBinding binding_melodyLayout = WhistleSettingsBinding.bind(melodyLayout);

            id = R.id.menu;
            ImageView menu = rootView.findViewById(id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.native_container;
            View nativeContainer = rootView.findViewById(id);
            if (nativeContainer == null) {
                break missingId;
            }
            // Same pattern for the native ad container: presence is checked here, and the inner
            // views by NativeAdContainerBinding.
            NativeAdContainerBinding binding_nativeContainer = NativeAdContainerBinding.bind(nativeContainer);

            id = R.id.pro;
            // A typed lookup: a view of another class under this ID fails at the assignment with
            // ClassCastException instead of reaching the null check.
            LottieAnimationView proAnimation = rootView.findViewById(id);
            if (proAnimation == null) {
                break missingId;
            }

            id = R.id.settingsImg;
            ImageView settingsImage = rootView.findViewById(id);
            if (settingsImage == null) {
                break missingId;
            }

            id = R.id.smartModeButtonLayout;
            ViewStub smartModeButtonStub = rootView.findViewById(id);
            if (smartModeButtonStub == null) {
                break missingId;
            }

            id = R.id.smartModeLayout;
            View smartModeLayout = rootView.findViewById(id);
            if (smartModeLayout == null) {
                break missingId;
            }
            SmartModeLayoutBinding binding_smartModeLayout = SmartModeLayoutBinding.bind(smartModeLayout);

            id = R.id.vibrationLayout;
            View vibrationLayout = rootView.findViewById(id);
            if (vibrationLayout == null) {
                break missingId;
            }
            VibrationLayoutBinding binding_vibrationLayout = VibrationLayoutBinding.bind(vibrationLayout);

            id = R.id.whistleButton;
            ImageView whistleButton = rootView.findViewById(id);
            if (whistleButton == null) {
                break missingId;
            }

            id = R.id.whistleButtonAnim;
            LottieAnimationView whistleButtonAnim = rootView.findViewById(id);
            if (whistleButtonAnim == null) {
                break missingId;
            }

            id = R.id.whistleButtonTutorialLayout;
            // Like the smart mode stub, this one must still be uninflated when bind runs.
            ViewStub whistleButtonTutorialStub = rootView.findViewById(id);
            if (whistleButtonTutorialStub == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new MainBinding((ConstraintLayout) rootView, bannerPlaceholder, centeredSettings,
                    binding_flashLayout, header, binding_melodyLayout, menu, binding_nativeContainer,
                    proAnimation, settingsImage, smartModeButtonStub, binding_smartModeLayout,
                    binding_vibrationLayout, whistleButton, whistleButtonAnim, whistleButtonTutorialStub);
        }
        // Reached only through a break, so id still holds the ID of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
