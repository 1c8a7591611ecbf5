/*
 * Wraps a flash-settings layout in typed references. bind looks up each child view by resource ID
 * inside the given root and returns them together with the root, or throws an exception naming the
 * first ID it cannot find. The root itself must be a ConstraintLayout, because it is cast to that
 * type.
 */
package selrator.findphonebywhistle.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import selrator.findphonebywhistle.R;

public final class FlashLayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView flashAdText;

    @NonNull
    public final ImageView flashImage;

    @NonNull
    public final ConstraintLayout flashContainer;

    @NonNull
    public final SwitchCompat flashSwitch;

    @NonNull
    public final TextView flashText;

    private FlashLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView flashAdText,
            @NonNull ImageView flashImage, @NonNull ConstraintLayout flashContainer,
            @NonNull SwitchCompat flashSwitch, @NonNull TextView flashText) {
        this.rootView = rootView;
        this.flashAdText = flashAdText;
        this.flashImage = flashImage;
        this.flashContainer = flashContainer;
        this.flashSwitch = flashSwitch;
        this.flashText = flashText;
    }

    @NonNull
    public static FlashLayoutBinding bind(@NonNull View rootView) {
        // Looks up every child view; throws with the resource name of the first one missing.
        int id;
        // Each step writes its ID to id before the lookup, so when a break leaves the block, id
        // names exactly the view that was missing.
        missingId: {
            id = R.id.flash_ad;
            TextView flashAdText = rootView.findViewById(id);
            if (flashAdText == null) {
                break missingId;
            }

            id = R.id.flashImage;
            ImageView flashImage = rootView.findViewById(id);
            if (flashImage == null) {
                break missingId;
            }

            id = R.id.flash_switch;
            SwitchCompat flashSwitch = rootView.findViewById(id);
            if (flashSwitch == null) {
                break missingId;
            }

            id = R.id.flashText;
            TextView flashText = rootView.findViewById(id);
            if (flashText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout; a missing
            // child is reported before this cast is reached.
            return new FlashLayoutBinding((ConstraintLayout) rootView, flashAdText, flashImage,
                    (ConstraintLayout) rootView, flashSwitch, flashText);
        }
        // getResourceName turns the int ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
