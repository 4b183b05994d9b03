/*
 * Hosts the PIN setup flow in one container. It starts on FValidateCallsign and swaps to
 * FValidatePin once a driver is found, while the fragments drive back navigation, the progress
 * overlay and error dialogs through its package-level methods.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ActivityInitPin extends AppCompatActivity {

    FrameLayout progressFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_pin);
        progressFrame = findViewById(R.id.init_pin_progress);
        // Only on a fresh start; after recreation the fragment manager restores the current
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.init_pin_container, new FValidateCallsign())
                    .commit();
        }
    }

    final void onDriverFound() {
        // Added to the back stack so popping returns to the callsign step; commitAllowingStateLoss
        // does not throw if the activity state is already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.init_pin_container, new FValidatePin())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    final void onBackRequested() {
        // Hides the progress overlay, then steps back one fragment, or closes the activity when
        // nothing is stacked.
        progressFrame.setVisibility(android.view.View.GONE);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    final void showError(String title, String message) {
        // No dialog is built while the activity is finishing.
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.init_pin_container);
        // A BaseInitPinFragment whose canGoBack() returns true consumes the press; any other
        // fragment, or no fragment, gets the default back handling.
        if (!(fragment instanceof BaseInitPinFragment) || !((BaseInitPinFragment) fragment).canGoBack()) {
            super.onBackPressed();
        }
    }
}
