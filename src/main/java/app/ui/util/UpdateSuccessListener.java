/*
 * Forwards a successful update-info task result to one of two static UpdateManager handlers,
 * picked by the kind given at construction, passing the stored owner along.
 */
package app.ui.util;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import ru.aldera.hivetaxidriverapp.utils.UpdateManager;

public final class UpdateSuccessListener implements OnSuccessListener {

    public final int kind;
    public final Object owner;

    public UpdateSuccessListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    final public void onSuccess(final Object result) {
        // Kind 0 goes to processUpdateInfo and every other value to applyUpdateInfo; owner must be
        // an UpdateManager and result an AppUpdateInfo, or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                UpdateManager.processUpdateInfo((UpdateManager) owner, ((AppUpdateInfo)result));
                break;
            default:
                UpdateManager.applyUpdateInfo((UpdateManager) owner, ((AppUpdateInfo)result));
        }
    }
}
