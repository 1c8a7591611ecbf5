/*
 * Looks up the smart mode switch under the include's root and wraps the two views. bind fails at
 * once, naming the missing view's resource, rather than return a binding that holds null.
 */
package selrator.findphonebywhistle.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import selrator.findphonebywhistle.R;

/**
 * Binding for the smart mode include. smartModeBg is the include's root view itself.
 */
public final class SmartModeLayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout smartModeBg;

    @NonNull
    public final SwitchCompat smartModeSwitch;

    private SmartModeLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout smartModeBg, @NonNull SwitchCompat smartModeSwitch) {
        this.rootView = rootView;
        this.smartModeBg = smartModeBg;
        this.smartModeSwitch = smartModeSwitch;
    }

    @NonNull
    public static SmartModeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // On a miss, the labelled block is left with id still holding the id that failed, which
        // the exception below names.
        missingId: {
            id = R.id.smart_mode_switch;
            SwitchCompat smartModeSwitch = rootView.findViewById(id);
            if (smartModeSwitch == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException here.
            return new SmartModeLayoutBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
                    smartModeSwitch);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // tells which view in the layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
