/*
 * Handles the registration-number mask request of the start-registration screen. A reply with a
 * result list stores the masks on the activity, orders them with MaskAndUrlComparator when there
 * are more than two, and expands each through collectLayouts into one list. A non-empty list
 * becomes the driver state's chatItems, and the screen switches from loading to the preparing
 * buttons. An empty list, a missing body or result, or a transport failure shows the input buttons
 * instead.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

import app.registration.listeners.MaskAndUrlComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HelperRegNum;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.RegNumMask;

final class RegNumCallback implements Callback<HelperRegNum> {
    final ActivityStartRegistration registration;

    RegNumCallback(ActivityStartRegistration registration) {
        this.registration = registration;
    }

    @Override
    public final void onFailure(Call<HelperRegNum> call, Throwable t) {
        // A failure that arrives while the activity is finishing is not logged and changes
        // nothing.
        if (registration.isFinishing()) {
            return;
        }
        Timber.d(t);
        ActivityStartRegistration.showInputButtons(registration);
    }

    @Override
    public final void onResponse(Call<HelperRegNum> call, Response<HelperRegNum> response) {
        HelperRegNum chatHelper = response.body();
        if (registration.isFinishing()) {
            return;
        }
        if (chatHelper == null || chatHelper.result == null) {
            ActivityStartRegistration.showInputButtons(registration);
            return;
        }

        ActivityStartRegistration.setRegNumMasks(registration, chatHelper.result);
        ArrayList regNumMasks = new ArrayList<>();

        // Two or fewer masks keep the order the server sent; three or more are sorted in place on
        // the stored list.
        if (ActivityStartRegistration.getRegNumMasks(registration).size() > 2) {
            Collections.sort(ActivityStartRegistration.getRegNumMasks(registration), new MaskAndUrlComparator(0));
        }
        for (RegNumMask mask : (List<RegNumMask>) ActivityStartRegistration.getRegNumMasks(registration)) {
            regNumMasks.addAll(androidx.compose.animation.m_2.collectLayouts(mask.maskId, mask.maskName));
        }

        if (regNumMasks.isEmpty()) {
            ActivityStartRegistration.showInputButtons(registration);

        } else {
            // Reached only with at least one item, so this never stores an empty list.
            App.instance.getComponent().getDriverState().chatItems = regNumMasks;
            
            registration.toolbar.setVisibility(View.GONE);
            registration.startRegProgressFrame.setVisibility(View.GONE);
            registration.preparingContButtons.setVisibility(View.VISIBLE);
            registration.inputContButtons.setVisibility(View.GONE);
            ActivityStartRegistration.clearLoading(registration);
        }
    }
}
