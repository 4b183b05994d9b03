/*
 * Runs a multi-step registration flow, showing one step fragment at a time in
 * reg_fragment_container and tracking the current step in state.pageIndex. state is serialized
 * with Gson as JSON. It is restored from the instance bundle when recreated, or else from the
 * "regstate" preferences, and saved back to both. Back navigation walks the steps backwards: step
 * 4 goes to 3, steps 3 and the list page go to 2, step 2 goes to 1, and step 1 finishes. Setting
 * pageIndex to -1 before finishing stops onPause from writing the state back into the preferences
 * that were just cleared.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

public final class ActivityRegistration extends AppCompatActivity {
    private Unbinder unbinder;
    /**
     * pageIndex holds the step to restore, 1 to 4, or -1 once registration is being left.
     */
    RegNumState state;
    @BindView(R.id.reg_progressbar)
    FrameLayout vProgressBar;
    @BindView(R.id.reg_title)
    TextView vTitle;


    /**
     * commitAllowingStateLoss lets a step be swapped even after the state has been saved, at the
     * cost of that transaction possibly being lost on recreation.
     */
    private void showFragment(BaseRegFragment frag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.reg_fragment_container, frag).commitAllowingStateLoss();
    }

    /**
     * The preferences are cleared and pageIndex set to -1 before finish, so the onPause that
     * follows skips saving and the next launch starts from scratch.
     */
    public final void exitRegistration() {
        SharedPreferences.Editor editor = getSharedPreferences("regstate", 0).edit();
        editor.clear();
        editor.apply();
        state.pageIndex = -1;
        startActivity(new Intent(this, ActivityStart.class));
        finish();
    }

    public final void setTitleText(String text) {
        TextView v;
        // Null text is ignored, and so is a call after unbind has cleared vTitle.
        if (text != null && (v = vTitle) != null) v.setText(text);
    }

    /**
     * pageIndex is not changed here, so if the app is paused on a list page, the step it was
     * opened from is what gets restored.
     */
    public final void showListStep(int listMode) {
        FRegListData f = new FRegListData();
        Bundle args = new Bundle();
        args.putInt("mode", listMode);
        f.setArguments(args);
        showFragment(f);
    }

    /**
     * Callers in this class pass -1 and false when returning to or restoring step 2.
     */
    public final void showStep2(int nextListMode, boolean reqFocus) {
        state.pageIndex = 2;
        FRegStep2 f = new FRegStep2();
        Bundle args = new Bundle();
        args.putInt("nextMode", nextListMode);
        args.putBoolean("reqFocus", reqFocus);
        f.setArguments(args);
        showFragment(f);
    }

    public final void showStep3() {
        state.pageIndex = 3;
        showFragment(new FRegStep3());
    }

    public final void showStep4() {
        state.pageIndex = 4;
        showFragment(new FRegStep4());
    }

    @Override
    @OnClick(R.id.reg_toolbar_back)
    public void onBackPressed() {
        // The choice is made by the class of the fragment now in the container; with no fragment,
        // the default back handling runs.
        BaseRegFragment fragment = (BaseRegFragment) getSupportFragmentManager().findFragmentById(R.id.reg_fragment_container);
        if (fragment == null) {
            super.onBackPressed();
        } else if (fragment instanceof FRegStep1) {
            // Leaving from step 1 clears the saved progress like exitRegistration does, but only
            // finishes and does not open ActivityStart.
            SharedPreferences.Editor editor = getSharedPreferences("regstate", 0).edit();
            editor.clear();
            editor.apply();
            state.pageIndex = -1;
            finish();
        } else if (fragment instanceof FRegStep2) {
            state.pageIndex = 1;
            showFragment(new FRegStep1());
        } else if (fragment instanceof FRegStep3 || fragment instanceof FRegListData) {
            showStep2(-1, false);
        } else if (fragment instanceof FRegStep4) {
            showStep3();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        setTheme(R.style.Reg);
        // A bundle is present only on recreation, and its state is preferred over the possibly
        // older copy in preferences.
        if (savedInstanceState != null) {
            state = new Gson().fromJson(savedInstanceState.getString("state_activity"), RegNumState.class);
        } else {
            String saved = getSharedPreferences("regstate", 0).getString("state_activity", null);
            state = (saved == null ? new RegNumState() : new Gson().fromJson(saved, RegNumState.class));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_registration);

        unbinder = ButterKnife.bind(this);
        // On recreation the fragment manager restores the shown fragment itself, so a step is
        // shown only on a fresh start.
        if (savedInstanceState == null) {
            // For example, a saved 0 or 1 shows step 1 with pageIndex set to 1, 2 shows step 2, 3
            // shows step 3, and any other value, such as 4, shows step 4.
            switch (state.pageIndex) {
                case 0:
                case 1:
                    state.pageIndex = 1;
                    showFragment(new FRegStep1());
                    break;
                case 2:
                    showStep2(-1, false);
                    break;
                case 3:
                    showStep3();
                    break;
                default:
                    showStep4();
            }
        }
    }

    @Override
    protected final void onDestroy() {
        // Unbinding before super.onDestroy clears the view fields and the toolbar back listener.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // A negative index means the flow was left and preferences were cleared; writing now would
        // bring the old progress back.
        if (state.pageIndex >= 0) {
            getSharedPreferences("regstate", 0).edit().putString("state_activity", new Gson().toJson(state)).apply();
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Unlike onPause, the bundle copy is written even when pageIndex is -1.
        outState.putString("state_activity", new Gson().toJson(state));
    }
}
