/*
 * Inflates the history screen layout, confirms that seventeen required children exist, and exposes
 * twelve of them as public final fields, with the ConstraintLayout root behind getRoot. Each
 * lookup in inflate records its id before searching, and a labeled block lets any failure leave
 * through one break to a shared throw naming that id. The app bar, the inner linear layout and
 * three container frames are required but not kept, and the two divider lookups can never fail.
 * Fields are filled only by the private constructor after every check passes, so each is non-null
 * for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class HistoryBinding implements ViewBinding {
  private HistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chartContainer, @NonNull FrameLayout ordersContainer,
      @NonNull Toolbar toolbarHistory, @NonNull TextView commissionText,
      @NonNull TextView mileageText, @NonNull TextView ordersAmountText,
      @NonNull TextView ordersCountText, @NonNull TextView periodText,
      @NonNull TextView totalAmountText, @NonNull View nextButton,
      @NonNull View previousButton, @NonNull FrameLayout periodSelector) {
    this.root = rootView;
    this.chartContainer = chartContainer;
    this.ordersContainer = ordersContainer;
    // The constructor parameter toolbarHistory lands in the field named toolbar; every other
    // argument keeps its own name.
    this.toolbar = toolbarHistory;
    this.commissionText = commissionText;
    this.mileageText = mileageText;
    this.ordersAmountText = ordersAmountText;
    this.ordersCountText = ordersCountText;
    this.periodText = periodText;
    this.totalAmountText = totalAmountText;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.periodSelector = periodSelector;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_history, parent, false);
    // id is declared outside the labeled block so that its last value survives the break and
    // reaches the error message.
    int id;
    missingId: {
      id = R.id.abl_history;
      // This lookup and the other ones whose result is not passed to the constructor still make
      // inflate fail when their view is absent, so the layout must keep those ids even though the
      // binding offers no field for them.
      AppBarLayout ablHistory = ViewBindings.findChildViewById(rootView, id);
      if (ablHistory == null) {
        break missingId;
      }

      id = R.id.fl_history_chart_container;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_history_amount_container;
      FrameLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.ll_history_commission_container;
      FrameLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      id = R.id.ll_history_mileage_container;
      FrameLayout mileageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mileageContainer == null) {
        break missingId;
      }

      id = R.id.ll_history_orders_container;
      FrameLayout ordersContainer = ViewBindings.findChildViewById(rootView, id);
      if (ordersContainer == null) {
        break missingId;
      }

      // Toolbar is the app's own view class, so the view with this id must be of that type, or the
      // assignment from the generic findChildViewById result throws ClassCastException.
      id = R.id.toolbar_history;
      Toolbar toolbarHistory = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_commission;
      TextView commissionText = ViewBindings.findChildViewById(rootView, id);
      if (commissionText == null) {
        break missingId;
      }

      id = R.id.tv_history_mileage;
      TextView mileageText = ViewBindings.findChildViewById(rootView, id);
      if (mileageText == null) {
        break missingId;
      }

      id = R.id.tv_history_orders_amount;
      TextView ordersAmountText = ViewBindings.findChildViewById(rootView, id);
      if (ordersAmountText == null) {
        break missingId;
      }

      id = R.id.tv_history_orders_count;
      TextView ordersCountText = ViewBindings.findChildViewById(rootView, id);
      if (ordersCountText == null) {
        break missingId;
      }

      id = R.id.tv_history_period;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.tv_history_total_amount;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      // The center divider is optional; its absence is not an error.
      ViewBindings.findChildViewById(rootView, R.id.v_history_center_divider);

      // The next and previous controls are typed only as View, so any kind of view in the layout
      // satisfies them, and callers get nothing text-specific from these fields.
      id = R.id.v_history_next;
      View nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.v_history_previous;
      View previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.v_history_select_period;
      FrameLayout periodSelector = ViewBindings.findChildViewById(rootView, id);
      if (periodSelector == null) {
        break missingId;
      }

      // The top divider is optional; its absence is not an error.
      ViewBindings.findChildViewById(rootView, R.id.v_history_top_divider);

      // The root is cast only after every required child has been found, so a missing child is
      // reported before a wrong root type would be.
      return new HistoryBinding((ConstraintLayout) rootView, chartContainer, ordersContainer,
          toolbarHistory, commissionText, mileageText, ordersAmountText, ordersCountText,
          periodText, totalAmountText, nextButton, previousButton, periodSelector);
    }
    // Reached only through a break. For example, if tv_history_mileage is absent, id equals
    // R.id.tv_history_mileage here and the message ends with the resource name
    // id/tv_history_mileage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Held privately and handed out through getRoot only as a plain View; the ConstraintLayout type
   * is not exposed.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final FrameLayout ordersContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final TextView mileageText;

  @NonNull
  public final TextView ordersAmountText;

  @NonNull
  public final TextView ordersCountText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final View nextButton;

  @NonNull
  public final View previousButton;

  @NonNull
  public final FrameLayout periodSelector;

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
