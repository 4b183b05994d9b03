package app.registration.listeners;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityLogin;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface d, final int which) {
        int initialState = ActivityLogin.INITIAL_STATE;
        d.dismiss();
    }
}
