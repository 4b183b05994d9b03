/*
 * Wraps Play's AppUpdateManager for one activity. checkForUpdate and onResume fetch AppUpdateInfo
 * and pass it to an UpdateSuccessListener, while processUpdateInfo and applyUpdateInfo decide from
 * that info whether to start a flow or report a finished download. handleInstallState turns
 * install states into the same download callback. The activity is held weakly, so no flow starts
 * once it is gone. destroy or onDestroy marks the manager finished, after which resumes no longer
 * check.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.lang.ref.WeakReference;

import app.ui.util.InstallStateListener;
import app.ui.util.UpdateSuccessListener;
import timber.log.Timber;

/* In-app update through Google Play: flexible (download in background, then restart on request) or immediate (mandatory) */
public final class UpdateManager implements DefaultLifecycleObserver {
    private static final String TAG = "InAppUpdateManager";
    /**
     * state starts ACTIVE and only moves to FINISHED, in destroy or onDestroy.
     */
    private static final int STATE_ACTIVE = 0;
    private static final int STATE_FINISHED = 1;

    private static UpdateManager instance;

    private final AppUpdateManager appUpdateManager;
    private final InstallStateListener installStateListener;
    private WeakReference<Activity> activityReference;
    /**
     * 0 selects FLEXIBLE and any other value selects IMMEDIATE, as updateType shows.
     */
    private int updateMode;
    private int state = STATE_ACTIVE;
    private DownloadListener downloadListener;
    private Listener updateAcceptedListener;

    public interface Listener {
        void onConfirm();
    }

    public interface DownloadListener {
        void onDownloaded(UpdateManager updateManager);
    }

    public UpdateManager(Activity activity) {
        // Only a WeakReference to the activity is kept; the Play manager gets the application
        // context.
        activityReference = new WeakReference<>(activity);
        appUpdateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());
        installStateListener = new InstallStateListener(this);
        // Install-state updates are received from construction until destroy unregisters the
        // listener.
        appUpdateManager.registerListener(installStateListener);
    }

    public static UpdateManager getInstance() {
        return instance;
    }

    public static void setInstance(UpdateManager manager) {
        instance = manager;
    }

    public static int getState(UpdateManager manager) {
        return manager.state;
    }

    public static void setUpdateMode(UpdateManager manager, int mode) {
        manager.updateMode = mode;
    }

    public static WeakReference<Activity> getActivityReference(UpdateManager manager) {
        return manager.activityReference;
    }

    public static void setActivityReference(UpdateManager manager, WeakReference<Activity> reference) {
        manager.activityReference = reference;
    }

    public static void destroy(UpdateManager manager) {
        // Marks the manager finished, stops install updates, clears the activity reference, and
        // resets the shared instance only when it is this manager.
        manager.state = STATE_FINISHED;
        manager.appUpdateManager.unregisterListener(manager.installStateListener);
        if (manager.activityReference != null) manager.activityReference.clear();
        if (instance == manager) instance = null;
    }

    public void setOnDownloadedListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public void setOnUpdateAcceptedListener(Listener listener) {
        updateAcceptedListener = listener;
    }

    public void checkForUpdate() {
        // The result arrives asynchronously in an UpdateSuccessListener built with 0; no failure
        // listener is attached here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this, 0));
    }

    public void continueUpdate() {
        // Asks Play to install an already downloaded flexible update, which restarts the app.
        appUpdateManager.completeUpdate();
    }

    private int updateType() {
        return updateMode == 0 ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE;
    }

    // Starts the update flow when Play offers an update of the required type
    public static void processUpdateInfo(UpdateManager manager, AppUpdateInfo info) {
        int type = manager.updateType();
        // Example: with updateMode 0, UPDATE_AVAILABLE and FLEXIBLE allowed, a flexible flow
        // starts. If no allowed update is offered but the install status is DOWNLOADED, the
        // download listener fires instead; otherwise nothing happens.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
            Timber.tag(TAG).d("Update available, starting flow of type %d", type);
            manager.startFlow(info, type);
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            manager.notifyDownloaded();
        }
    }

    // On return to the app: a downloaded update waits for install, an immediate update in progress is resumed
    public static void applyUpdateInfo(UpdateManager manager, AppUpdateInfo info) {
        // A finished download is reported first, whatever the mode.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            manager.notifyDownloaded();
        } else if (manager.updateMode != 0
                && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // Only a manager in immediate mode resumes an immediate update that is already in
            // progress; a flexible manager leaves it alone.
            manager.startFlow(info, AppUpdateType.IMMEDIATE);
        }
    }

    public static void handleInstallState(UpdateManager manager, InstallState installState) {
        Timber.tag(TAG).d("Install status %d", installState.installStatus());
        // Only DOWNLOADED is acted on; every other status is just logged.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            manager.notifyDownloaded();
        }
    }

    private void startFlow(AppUpdateInfo info, int type) {
        Activity activity = activityReference != null ? activityReference.get() : null;
        // If the activity was collected, or destroy cleared the reference, no flow starts.
        if (activity == null) return;
        appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.newBuilder(type).build())
                .addOnSuccessListener(resultCode -> {
                    // Only RESULT_OK with a registered listener calls onConfirm; a declined or
                    // cancelled flow is ignored.
                    if (resultCode == Activity.RESULT_OK && updateAcceptedListener != null) {
                        updateAcceptedListener.onConfirm();
                    }
                });
    }

    private void notifyDownloaded() {
        // Without a registered listener the event is dropped.
        if (downloadListener != null) downloadListener.onDownloaded(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Re-fetches update info on every resume while active, so a download finished in the
        // background is still reported.
        if (state == STATE_ACTIVE) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this, 1));
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Stops observing the owner and marks the manager finished; unregistering the Play
        // listener and resetting the shared instance happen only in destroy.
        owner.getLifecycle().removeObserver(this);
        state = STATE_FINISHED;
    }
}
