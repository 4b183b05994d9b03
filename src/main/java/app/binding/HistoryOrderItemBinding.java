/*
 * Binds an existing history order row, a ConstraintLayout holding address, cost and date texts
 * plus an arrow image. bind verifies the arrow first and then the three texts, throwing a
 * NullPointerException that names the first absent id. The arrow is checked but not stored, so
 * callers cannot reach it through this binding. getRootLayout returns the same root as getRoot,
 * typed as ConstraintLayout so that constraint-specific calls need no cast.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class HistoryOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressView;

  @NonNull
  public final AppCompatTextView costView;

  @NonNull
  public final AppCompatTextView dateView;

  private HistoryOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressView, @NonNull AppCompatTextView costView,
      @NonNull AppCompatTextView dateView) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.costView = costView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Takes a view that has already been created, for example by a list adapter, and only looks up
   * its children instead of inflating.
   */
  @NonNull
  public static HistoryOrderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_history_order_arrow;
      AppCompatImageView ivItemHistoryOrderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHistoryOrderArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_history_order_address;
      AppCompatTextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.tv_item_history_order_cost;
      AppCompatTextView costView = ViewBindings.findChildViewById(rootView, id);
      if (costView == null) {
        break missingId;
      }

      id = R.id.tv_item_history_order_date;
      AppCompatTextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      return new HistoryOrderItemBinding((ConstraintLayout) rootView, addressView, costView,
          dateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRoot(); the narrower return type is the only difference.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }
}
