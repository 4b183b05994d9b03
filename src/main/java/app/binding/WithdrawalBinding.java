/*
 * Inflates a layout with a FrameLayout root and no required children. The binding exposes the root
 * both as a View and as a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class WithdrawalBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private WithdrawalBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public final FrameLayout getRootLayout() {
        // This is the same object as getRoot(), returned as FrameLayout.
        return rootView;
    }

    @NonNull
    public static WithdrawalBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent) {
        // The view is inflated without attaching it; parent only supplies layout params.
        View view = inflater.inflate(R.layout.view_withdrawal, parent, false);
        // A null result from the inflater is turned into a NullPointerException with the message
        // "rootView".
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires a FrameLayout root.
        return new WithdrawalBinding((FrameLayout) view);
    }
}
