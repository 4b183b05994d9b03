/*
 * Dialog click listener that passes the pressed index unchanged to the static fleet-registration
 * opener of the activity it holds. What the index means depends on the dialog that uses this
 * listener.
 */
package app.registration.listeners;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityStartRegistration;

public final class StartRegistrationClickListener implements DialogInterface.OnClickListener {
    public final ActivityStartRegistration activity;

    public StartRegistrationClickListener(final ActivityStartRegistration actv) {
        this.activity = actv;
    }

    @Override
    public final void onClick(final DialogInterface d, final int which) {
        ActivityStartRegistration.openFleetRegistration(activity, which);
    }
}
