/*
 * Dispatches an activity result to one of three MainActivity handlers, picked by the case index
 * given at construction. Case 0 expects an ActivityResult, and cases 1 and 2 expect a Boolean. Any
 * other index forwards the result and target to ActivityResultCallerKt.a.
 */
package app.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

public final class SecondaryResultDispatcher implements ActivityResultCallback {
    /**
     * Fixed at construction; the result's runtime type must match the cast used by this index's
     * branch, or a ClassCastException follows.
     */
    public final int caseIndex;
    public final Object target;

    public SecondaryResultDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.caseIndex) {
            case 0:
                MainActivity.handleSettingsActivityResult((MainActivity) this.target, (ActivityResult) result);
                break;
            case 1:
                MainActivity.handleNotificationPermissionResult((MainActivity) this.target, (Boolean) result);
                break;
            case 2:
                MainActivity.handleBackgroundLocationResult((MainActivity) this.target, (Boolean) result);
                break;
            default:
                ActivityResultCallerKt.a(result, (p0.l_2) this.target);
                break;
        }
    }
}
