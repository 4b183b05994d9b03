/*
 * Handles the countries request of the login screen. A body narrows the driver state's items to
 * the returned countries and then restores the login screen from the Bundle captured with the
 * callback. A transport failure or an empty body shows an error toast, closes the screen and stops
 * the session.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.widget.Toast;

import com.hivetaxi.driver.mayshahrisabz.R;

import model.CountriesResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.aldera.hivetaxidriverapp.App;

final class CountriesCallback implements Callback<CountriesResponse> {
    final ActivityLogin login;
    final Bundle savedState;

    CountriesCallback(ActivityLogin login, Bundle savedState) {
        this.login = login;
        this.savedState = savedState;
    }

    @Override
    public final void onFailure(@NotNull Call<CountriesResponse> call, @NotNull Throwable t) {
        t.printStackTrace();
        // The toast uses the application context, which outlives the activity finished on the next
        // line.
        Toast.makeText(login.getApplicationContext(), R.string.load_countries_error_message, Toast.LENGTH_LONG).show();
        login.finish();
        App.instance.stopSession();
    }

    @Override
    public final void onResponse(@NotNull Call<CountriesResponse> call, @NotNull Response<CountriesResponse> apiResponse) {
        CountriesResponse body = apiResponse.body();
        
        if (body == null) {
            Toast.makeText(login.getApplicationContext(), R.string.load_countries_error_message, Toast.LENGTH_LONG).show();
            login.finish();
            App.instance.stopSession();
        } else {
            // Filtering runs first, so restoreState works against the already narrowed list.
            App.instance.getComponent().getDriverState().filterItems(body.countries);
            
            ActivityLogin.restoreState(login, savedState);
        }
    }
}
