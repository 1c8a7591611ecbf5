/*
 * Looks up the ad label, switch and title under the vibration include's root and wraps them with
 * the root. bind either returns a binding with every view present or throws, naming the first view
 * it could not find.
 */
package selrator.findphonebywhistle.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import selrator.findphonebywhistle.R;

/**
 * Binding for the vibration settings include. vibrationBg is the include's root view itself.
 */
public final class VibrationLayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView vibrationAd;

    @NonNull
    public final ConstraintLayout vibrationBg;

    @NonNull
    public final SwitchCompat vibrationSwitch;

    @NonNull
    public final TextView vibrationTitle;

    private VibrationLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vibrationAd,
            @NonNull ConstraintLayout vibrationBg, @NonNull SwitchCompat vibrationSwitch,
            @NonNull TextView vibrationTitle) {
        this.rootView = rootView;
        this.vibrationAd = vibrationAd;
        this.vibrationBg = vibrationBg;
        this.vibrationSwitch = vibrationSwitch;
        this.vibrationTitle = vibrationTitle;
    }

    @NonNull
    public static VibrationLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: ad label, switch, title. Only the first miss is reported:
        // with both the switch and the title absent, the message names vibration_switch.
        missingId: {
            id = R.id.vibration_ad;
            TextView vibrationAd = rootView.findViewById(id);
            if (vibrationAd == null) {
                break missingId;
            }

            id = R.id.vibration_switch;
            SwitchCompat vibrationSwitch = rootView.findViewById(id);
            if (vibrationSwitch == null) {
                break missingId;
            }

            id = R.id.vibration_title;
            TextView vibrationTitle = rootView.findViewById(id);
            if (vibrationTitle == null) {
                break missingId;
            }

            // The root is passed twice, as the private root and as vibrationBg. The cast fails
            // with ClassCastException if the include's root is not a ConstraintLayout.
            return new VibrationLayoutBinding((ConstraintLayout) rootView, vibrationAd,
                    (ConstraintLayout) rootView, vibrationSwitch, vibrationTitle);
        }
        // id still holds the lookup that broke out of the block, so the name matches the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
