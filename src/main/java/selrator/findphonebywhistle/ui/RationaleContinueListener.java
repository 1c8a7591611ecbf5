/*
 * Resumes a paused Dexter permission request when the rationale dialog's button is clicked, using
 * the token Dexter handed over. Any exception from that call is logged and not rethrown.
 */
package selrator.findphonebywhistle.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.karumi.dexter.PermissionToken;

final class RationaleContinueListener implements DialogInterface.OnClickListener {
    final PermissionToken token;


    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {
            token.continuePermissionRequest();


        } catch (Exception e) {
            Log.i("TAG", "onPermissionRationaleShouldBeShown: ");
        }

    }

    RationaleContinueListener(PermissionToken token) {
        this.token = token;
    }
}
