/*
 * Handles the direct-login request of the login screen. Any response, including one with no body,
 * goes to ActivityLogin.handleDirectLogin. A transport failure hides the progress bar and then
 * either reports the central server as unreachable or repeats the login through
 * onMainButtonClicked.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.Toast;

import com.hivetaxi.driver.mayshahrisabz.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRDirectLoginResult;

final class LoginCallback implements Callback<HRDirectLoginResult> {
    final ActivityLogin login;

    LoginCallback(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public final void onFailure(@NotNull Call<HRDirectLoginResult> call, Throwable t) {
        t.printStackTrace();
        
        // Called before the finishing check, so the local URL is invalidated even when the screen
        // is already closing.
        boolean isLocalServerInvalid = App.instance.getComponent().getApiProvider().getCentralLoginHelper().invalidateCurrentLocalUrl();
        
        if (login.isFinishing()) {
            return;
        }

        login.loginProgressbar.setVisibility(View.GONE);

        if (isLocalServerInvalid) {
            login.showNotification("", false);
            Toast.makeText(login.getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
        } else {
            // When invalidation returns false, pressing the main button programmatically sends the
            // login again.
            login.onMainButtonClicked();
        }
    }

    @Override
    public final void onResponse(@NotNull Call<HRDirectLoginResult> call, Response<HRDirectLoginResult> httpResponse) {
        ActivityLogin.handleDirectLogin(login, httpResponse.body());
    }
}
