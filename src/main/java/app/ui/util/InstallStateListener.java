/*
 * Adapts Play Core install-state callbacks to UpdateManager by keeping the manager it was built
 * with and passing each incoming state to a static handler together with it.
 */
package app.ui.util;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import ru.aldera.hivetaxidriverapp.utils.UpdateManager;

public final class InstallStateListener implements InstallStateUpdatedListener {

    public final UpdateManager updateManager;

    public InstallStateListener(final UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    final public void onStateUpdate(final InstallState state) {
        UpdateManager.handleInstallState(updateManager, state);
    }
}
