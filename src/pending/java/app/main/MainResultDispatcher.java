/*
 * Routes one activity-result callback to a MainActivity handler chosen by the case index fixed at
 * construction, so one class serves several result launchers. Cases 0 and 3 cast the result to
 * Boolean, case 2 casts it to ActivityResult and case 1 ignores it. Any other index passes the
 * result and target to ActivityResultCallerKt.b.
 */
package app.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

public final class MainResultDispatcher implements ActivityResultCallback {
    /**
     * Picks the branch in onActivityResult; indexes 0 to 3 require target to be a MainActivity.
     */
    public final int caseIndex;
    public final Object target;

    public MainResultDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.caseIndex) {
            case 0:
                MainActivity.handleGrantResult((MainActivity) this.target, (Boolean) result);
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                MainActivity.handleLocationRationale(mainActivity);
                break;
            case 2:
                MainActivity.handleIntentSenderResult((MainActivity) this.target, (ActivityResult) result);
                break;
            case 3:
                MainActivity.handleFineLocationResult((MainActivity) this.target, (Boolean) result);
                break;
            default:
                // Here target is cast to p0.l_2, not MainActivity, so the default branch needs a
                // target of that type.
                ActivityResultCallerKt.b(result, (p0.l_2) this.target);
                break;
        }
    }
}
