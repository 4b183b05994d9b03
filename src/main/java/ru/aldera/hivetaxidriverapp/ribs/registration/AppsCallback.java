/*
 * Handles the reply to the driver-app list request for the start-registration screen. The activity
 * is refreshed on failure, on a missing body and after processing; a reply that arrives while the
 * activity is finishing is ignored. A successful body is narrowed to the entries whose name
 * carries the application's id tag, or kept whole if none does, and the result is stored on the
 * activity. With more than one entry, their names are copied into a parallel array; with exactly
 * one, its fleet id becomes the global selected fleet.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.DriverAppRestApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.ItemDriverAppRestApi;

final class AppsCallback implements Callback<DriverAppRestApi> {
    final ActivityStartRegistration registration;

    AppsCallback(ActivityStartRegistration registration) {
        this.registration = registration;
    }

    @Override
    public final void onFailure(Call<DriverAppRestApi> call, Throwable t) {
        Timber.d(t);
        ActivityStartRegistration.refreshView(registration);
    }

    @Override
    public final void onResponse(Call<DriverAppRestApi> call, Response<DriverAppRestApi> response) {
        DriverAppRestApi apiResult = response.body();
        // A reply that arrives after the activity began finishing is dropped without touching its
        // state.
        if (registration.isFinishing()) {
            return;
        }
        if (apiResult == null) {
            ActivityStartRegistration.refreshView(registration);
            return;
        }

        List<ItemDriverAppRestApi> result = apiResult.result;
        ArrayList allApps = new ArrayList<>();
        ArrayList matchingApps = new ArrayList<>();
        for (ItemDriverAppRestApi item : result) {
            allApps.add(item);
            // entries tagged with this application's id are preferred; the tag is cut out of the shown name
            if (item.name.contains("com.hivetaxi.driver.mayshahrisabz")) {
                item.name = item.name.replace("com.hivetaxi.driver.mayshahrisabz", "");
                matchingApps.add(item);
            }
        }
        // Example: with three entries and one tagged, a single-entry list is stored; with none
        // tagged, all three are kept.
        ActivityStartRegistration.setDriverApps(registration, !matchingApps.isEmpty() ? matchingApps : allApps);

        int size = ActivityStartRegistration.getDriverApps(registration).size();
        // The names array is rebuilt only here; with zero or one entry, the array already stored
        // is left untouched.
        if (size > 1) {
            ActivityStartRegistration.setDriverAppNames(registration, new String[size]);
            for (int i = 0; i < size; i++) {
                ActivityStartRegistration.getDriverAppNames(registration)[i] =
                    ((ItemDriverAppRestApi) ActivityStartRegistration.getDriverApps(registration).get(i)).name;
            }
        }
        if (size == 1) {
            // With one entry there is nothing to choose, so its fleet id is selected directly; an
            // empty list selects nothing.
            App.instance.selectedFleetId = ((ItemDriverAppRestApi) ActivityStartRegistration.getDriverApps(registration).get(0)).fleetId;
        }
        ActivityStartRegistration.refreshView(registration);
    }
}
