/*
 * Inflates a layout with a FrameLayout root and no required children, so the method's own checks
 * concern only the root: a null result, or a root that is not a FrameLayout.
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

public final class WithdrawalHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WithdrawalHistoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static WithdrawalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_withdrawal_history, parent, false);
    // A null root fails here with the message rootView, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WithdrawalHistoryBinding((FrameLayout) rootView);
  }

  /**
   * Returns the same object as getRoot, but typed as FrameLayout, so callers can use
   * frame-specific methods without casting.
   */
  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
