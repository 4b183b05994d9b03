/*
 * Dialog button listener that closes the dialog no matter which button was pressed.
 */
package app.registration.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface d, final int which) {
        d.dismiss();
    }
}
