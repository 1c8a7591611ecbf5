/*
 * Gives the settings screen typed access to its views. bind looks up the dark mode, more, rate,
 * settings and share rows with their icons and texts, plus a header text, an image and two
 * dividers, checking each ID in turn. The first ID that is absent aborts with a
 * NullPointerException naming it. On success the root view is stored twice, privately and as
 * contentLayout, so the layout's top element must be a ConstraintLayout.
 */
package selrator.findphonebywhistle.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import selrator.findphonebywhistle.R;

public final class SettingsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout darkModeLayout;

    @NonNull
    public final ImageView darkModeImage;

    @NonNull
    public final SwitchCompat darkModeSwitch;

    @NonNull
    public final TextView darkModeText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout moreLayout;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final RelativeLayout rateLayout;

    @NonNull
    public final ImageView rateImage;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final RelativeLayout settingsLayout;

    @NonNull
    public final ImageView settingsIcon;

    @NonNull
    public final ImageView settingsNext;

    @NonNull
    public final TextView settingsText;

    @NonNull
    public final RelativeLayout shareLayout;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    private SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout darkModeLayout,
            @NonNull ImageView darkModeImage, @NonNull SwitchCompat darkModeSwitch,
            @NonNull TextView darkModeText, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView, @NonNull RelativeLayout moreLayout,
            @NonNull ImageView moreImage, @NonNull TextView moreText,
            @NonNull RelativeLayout rateLayout, @NonNull ImageView rateImage,
            @NonNull TextView rateText, @NonNull RelativeLayout settingsLayout,
            @NonNull ImageView settingsIcon, @NonNull ImageView settingsNext,
            @NonNull TextView settingsText, @NonNull RelativeLayout shareLayout,
            @NonNull ImageView shareImage, @NonNull TextView shareText,
            @NonNull TextView headerText, @NonNull View divider1, @NonNull View divider2) {
        this.rootView = rootView;
        this.darkModeLayout = darkModeLayout;
        this.darkModeImage = darkModeImage;
        this.darkModeSwitch = darkModeSwitch;
        this.darkModeText = darkModeText;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.moreLayout = moreLayout;
        this.moreImage = moreImage;
        this.moreText = moreText;
        this.rateLayout = rateLayout;
        this.rateImage = rateImage;
        this.rateText = rateText;
        this.settingsLayout = settingsLayout;
        this.settingsIcon = settingsIcon;
        this.settingsNext = settingsNext;
        this.settingsText = settingsText;
        this.shareLayout = shareLayout;
        this.shareImage = shareImage;
        this.shareText = shareText;
        this.headerText = headerText;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Looks up every child view; throws with the resource name of the first one missing.
        int id;
        missingId: {
            // Each ID is written to id before its lookup, so a break leaves id naming the missing
            // view; the order here sets which ID is reported first.
            id = R.id.darkMode;
            // The dark mode row comes from ID darkMode; the more, rate, settings and share rows
            // follow the same pattern with IDs more, rate, settings and share.
            RelativeLayout darkModeLayout = rootView.findViewById(id);
            if (darkModeLayout == null) {
                break missingId;
            }

            id = R.id.darkModeImage;
            ImageView darkModeImage = rootView.findViewById(id);
            if (darkModeImage == null) {
                break missingId;
            }

            id = R.id.darkModeSwitch;
            // Typed as SwitchCompat, so a view of another class under this ID fails at this
            // assignment with ClassCastException instead of reaching the null check.
            SwitchCompat darkModeSwitch = rootView.findViewById(id);
            if (darkModeSwitch == null) {
                break missingId;
            }

            id = R.id.darkModeText;
            TextView darkModeText = rootView.findViewById(id);
            if (darkModeText == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.more;
            RelativeLayout moreLayout = rootView.findViewById(id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.more_image;
            ImageView moreImage = rootView.findViewById(id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.more_text;
            TextView moreText = rootView.findViewById(id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.rate;
            RelativeLayout rateLayout = rootView.findViewById(id);
            if (rateLayout == null) {
                break missingId;
            }

            id = R.id.rate_image;
            ImageView rateImage = rootView.findViewById(id);
            if (rateImage == null) {
                break missingId;
            }

            id = R.id.rate_text;
            TextView rateText = rootView.findViewById(id);
            if (rateText == null) {
                break missingId;
            }

            id = R.id.settings;
            // ID settings maps to settingsLayout, separate from the settingsIcon, settingsNext and
            // settingsText lookups that follow.
            RelativeLayout settingsLayout = rootView.findViewById(id);
            if (settingsLayout == null) {
                break missingId;
            }

            id = R.id.settingsIcon;
            ImageView settingsIcon = rootView.findViewById(id);
            if (settingsIcon == null) {
                break missingId;
            }

            id = R.id.settingsNext;
            ImageView settingsNext = rootView.findViewById(id);
            if (settingsNext == null) {
                break missingId;
            }

            id = R.id.settingsText;
            TextView settingsText = rootView.findViewById(id);
            if (settingsText == null) {
                break missingId;
            }

            id = R.id.share;
            RelativeLayout shareLayout = rootView.findViewById(id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.share_image;
            ImageView shareImage = rootView.findViewById(id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.share_text;
            TextView shareText = rootView.findViewById(id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView headerText = rootView.findViewById(id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.view2;
            // Plain View lookups accept any view type, so only absence can fail here.
            View divider1 = rootView.findViewById(id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.view3;
            View divider2 = rootView.findViewById(id);
            if (divider2 == null) {
                break missingId;
            }

            // The argument order must match the constructor exactly: rootView is passed first and
            // again sixth, where it becomes contentLayout. Many parameters share a type, so
            // swapping two of them would still compile and bind the wrong views.
            return new SettingsBinding((ConstraintLayout) rootView, darkModeLayout, darkModeImage,
                    darkModeSwitch, darkModeText, (ConstraintLayout) rootView, imageView, moreLayout,
                    moreImage, moreText, rateLayout, rateImage, rateText, settingsLayout, settingsIcon,
                    settingsNext, settingsText, shareLayout, shareImage, shareText, headerText, divider1,
                    divider2);
        }
        // Reached only by a break; getResourceName yields the full package:type/name text for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
