/*
 * Inflates view_history_period, whose root is a NestedScrollView, and binds three period text
 * views (day, week and month) for callers. A fourth view, tv_prinono_ticket_info_title, must also
 * exist or inflate throws, but it is not exposed on the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class HistoryPeriodBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvHistoryPeriodDay;

  @NonNull
  public final TextView tvHistoryPeriodMonth;

  @NonNull
  public final TextView tvHistoryPeriodWeek;

  /**
   * Private, so inflate is the only way to build one, and every field is non-null once
   * construction succeeds.
   */
  private HistoryPeriodBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvHistoryPeriodDay, @NonNull TextView tvHistoryPeriodMonth,
      @NonNull TextView tvHistoryPeriodWeek) {
    this.rootView = rootView;
    this.tvHistoryPeriodDay = tvHistoryPeriodDay;
    this.tvHistoryPeriodMonth = tvHistoryPeriodMonth;
    this.tvHistoryPeriodWeek = tvHistoryPeriodWeek;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Created detached; a non-null parent only provides layout parameters, and attaching the root
    // is left to the caller.
    View rootView = inflater.inflate(R.layout.view_history_period, parent, false);
    // A missing child view breaks out with its id set.
    int id;
    // Checks run day, month, week, then the title; a layout lacking both week and title reports
    // tv_history_period_week, because it comes first.
    missingId: {
      id = R.id.tv_history_period_day;
      TextView tvHistoryPeriodDay = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPeriodDay == null) {
        break missingId;
      }

      id = R.id.tv_history_period_month;
      TextView tvHistoryPeriodMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPeriodMonth == null) {
        break missingId;
      }

      id = R.id.tv_history_period_week;
      TextView tvHistoryPeriodWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPeriodWeek == null) {
        break missingId;
      }

      id = R.id.tv_prinono_ticket_info_title;
      TextView tvPrinonoTicketInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoTicketInfoTitle == null) {
        break missingId;
      }

      // Casting to NestedScrollView ties this binding to that root element; changing the root type
      // in the layout makes this line throw ClassCastException at runtime.
      return new HistoryPeriodBinding((NestedScrollView) rootView, tvHistoryPeriodDay,
          tvHistoryPeriodMonth, tvHistoryPeriodWeek);
    }
    // The id still holds the value set just before the failed lookup, so the message names exactly
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
