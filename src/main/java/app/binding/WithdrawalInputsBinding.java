/*
 * Inflates the withdrawal input layout and wraps only its root view, exposing no child views.
 * Inflation does not attach the view; parent only supplies layout parameters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class WithdrawalInputsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private WithdrawalInputsBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static WithdrawalInputsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.view_withdrawal_inputs, parent, false);
        // Construction is guarded by a non-null check on the inflated view, which throws with
        // message rootView otherwise.
        if (rootView != null) {
            return new WithdrawalInputsBinding(rootView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
