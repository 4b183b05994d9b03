/*
 * Inflates the view_prinono_tickets layout under a ConstraintLayout root and exposes its
 * create-ticket button, two lists, refresh layout, toolbar and two text views. inflate looks up
 * the children in a fixed order. A required child that is missing stops the sequence and throws a
 * NullPointerException naming its ID. The filter list is looked up without a check and may be
 * stored as null. Some looked-up views, such as the app bar and the frame layout, must exist for
 * inflation to succeed but are not kept in fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class ObnoBexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button createTicketButton;

  @NonNull
  public final RecyclerView prinonoList;

  /**
   * The only field allowed to be null, because inflate stores whatever the lookup returns; callers
   * must null-check it before use.
   */
  @Nullable
  public final RecyclerView prinonoFilterList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView activeTicketsCount;

  @NonNull
  public final TextView noTicketsText;

  private ObnoBexBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createTicketButton, @NonNull RecyclerView prinonoList,
      @Nullable RecyclerView prinonoFilterList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView activeTicketsCount,
      @NonNull TextView noTicketsText) {
    this.rootView = rootView;
    this.createTicketButton = createTicketButton;
    this.prinonoList = prinonoList;
    this.prinonoFilterList = prinonoFilterList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.activeTicketsCount = activeTicketsCount;
    this.noTicketsText = noTicketsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ObnoBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_prinono_tickets, parent, false);
    int id;
    missingId: {
      // The app bar is checked for presence only; without it inflation fails even though no field
      // refers to it.
      id = R.id.abl_prinono;
      AppBarLayout ablPrinono = ViewBindings.findChildViewById(root, id);
      if (ablPrinono == null) {
        break missingId;
      }

      id = R.id.btn_prinono_create_ticket;
      Button btnPrinonoCreateTicket = ViewBindings.findChildViewById(root, id);
      if (btnPrinonoCreateTicket == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rv_prinono;
      RecyclerView rvPrinono = ViewBindings.findChildViewById(root, id);
      if (rvPrinono == null) {
        break missingId;
      }

      // Optional view: may be null
      RecyclerView rvPrinonoFilter = ViewBindings.findChildViewById(root,
          R.id.rv_prinono_filter);

      // Lookups resume setting id here. The filter lookup above passes its ID directly, so a null
      // result there never reaches the error path.
      id = R.id.srl_prinono;
      SwipeRefreshLayout srlPrinono = ViewBindings.findChildViewById(root, id);
      if (srlPrinono == null) {
        break missingId;
      }

      id = R.id.toolbar_prinono;
      Toolbar toolbarPrinono = ViewBindings.findChildViewById(root, id);
      if (toolbarPrinono == null) {
        break missingId;
      }

      id = R.id.tv_prinono_active_tickets_count;
      TextView tvPrinonoActiveTicketsCount = ViewBindings.findChildViewById(root, id);
      if (tvPrinonoActiveTicketsCount == null) {
        break missingId;
      }

      id = R.id.tv_prinono_no_tickets;
      TextView tvPrinonoNoTickets = ViewBindings.findChildViewById(root, id);
      if (tvPrinonoNoTickets == null) {
        break missingId;
      }

      ViewBindings.findChildViewById(root, R.id.v_prinono_tickets_vertical_divider);

      // Local names differ from field names (btnPrinonoCreateTicket becomes createTicketButton,
      // rvPrinono becomes prinonoList, srlPrinono becomes refreshLayout), and only the
      // constructor's argument order maps them, so reordering arguments silently swaps same-typed
      // fields.
      return new ObnoBexBinding((ConstraintLayout) root, btnPrinonoCreateTicket,
          rvPrinono, rvPrinonoFilter, srlPrinono, toolbarPrinono, tvPrinonoActiveTicketsCount,
          tvPrinonoNoTickets);
    }
    // Reached only after a break, with id still holding the failed lookup; for example, a missing
    // toolbar yields the resource name of R.id.toolbar_prinono.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
