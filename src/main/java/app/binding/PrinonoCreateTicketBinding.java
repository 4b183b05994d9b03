/*
 * Inflates view_prinono_create_ticket and binds thirty-two of its children to public final fields
 * of an immutable holder. inflate hands the new root to bind, which looks each ID up in a fixed
 * order and stops at the first required view that is absent, throwing a NullPointerException that
 * names it. Three lookups have no null check, and three checked views are required without being
 * stored; only the views passed to the private constructor reach the fields. The root is kept as a
 * plain View, so any root element type is accepted.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class PrinonoCreateTicketBinding implements ViewBinding {
  /**
   * Typed as View and stored without a cast, so bind never throws ClassCastException for this
   * layout's root.
   */
  @NonNull
  private final View rootView;

  /**
   * Bound from iv_prinono_create_ticket_badge_car; the next five image fields follow the same
   * pattern for comment, cost, date, tags and time.
   */
  @NonNull
  public final AppCompatImageView carBadge;

  @NonNull
  public final AppCompatImageView commentBadge;

  @NonNull
  public final AppCompatImageView costBadge;

  @NonNull
  public final AppCompatImageView dateBadge;

  @NonNull
  public final AppCompatImageView tagsBadge;

  @NonNull
  public final AppCompatImageView timeBadge;

  /**
   * commentAction and tagsAction come from the iv_ action IDs; the plain View fields
   * commentActionView and tagsActionView further down come from the v_ IDs with the same endings.
   */
  @NonNull
  public final AppCompatImageView commentAction;

  @NonNull
  public final AppCompatImageView tagsAction;

  /**
   * The nine LinearLayout fields map to the ll_prinono_create_ticket_* IDs of the same name,
   * except buttonLayout, which maps to ll_prinono_create_ticket_button.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout carLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout costLayout;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final LinearLayout originLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Bound from pb_prinono_create_ticket; like every field here, it is non-null once bind returns.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The origin and destination badges are TextViews, while the other six badges are images, so
   * code that treats badges alike must handle both types.
   */
  @NonNull
  public final TextView destinationBadge;

  @NonNull
  public final TextView originBadge;

  @NonNull
  public final TextView carText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView destinationText;

  /**
   * driverButtonText and driverCostText come from tv_prinono_create_ticket_driver_button_text and
   * tv_prinono_create_ticket_driver_cost.
   */
  @NonNull
  public final TextView driverButtonText;

  @NonNull
  public final TextView driverCostText;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView tagsText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View commentActionView;

  @NonNull
  public final View tagsActionView;

  /**
   * Arguments are matched by position and many share a type, so swapping two of them in the call
   * inside bind still compiles but puts the wrong view in a field; keep that call in the same
   * order as this list.
   */
  private PrinonoCreateTicketBinding(@NonNull View rootView, @NonNull AppCompatImageView carBadge,
      @NonNull AppCompatImageView commentBadge, @NonNull AppCompatImageView costBadge,
      @NonNull AppCompatImageView dateBadge, @NonNull AppCompatImageView tagsBadge,
      @NonNull AppCompatImageView timeBadge, @NonNull AppCompatImageView commentAction,
      @NonNull AppCompatImageView tagsAction, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout carLayout, @NonNull LinearLayout commentLayout,
      @NonNull LinearLayout costLayout, @NonNull LinearLayout dateLayout,
      @NonNull LinearLayout destinationLayout, @NonNull LinearLayout originLayout,
      @NonNull LinearLayout tagsLayout, @NonNull LinearLayout timeLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView destinationBadge,
      @NonNull TextView originBadge, @NonNull TextView carText, @NonNull TextView commentText,
      @NonNull TextView costText, @NonNull TextView dateText, @NonNull TextView destinationText,
      @NonNull TextView driverButtonText, @NonNull TextView driverCostText,
      @NonNull TextView originText, @NonNull TextView tagsText, @NonNull TextView timeText,
      @NonNull View commentActionView, @NonNull View tagsActionView) {
    this.rootView = rootView;
    this.carBadge = carBadge;
    this.commentBadge = commentBadge;
    this.costBadge = costBadge;
    this.dateBadge = dateBadge;
    this.tagsBadge = tagsBadge;
    this.timeBadge = timeBadge;
    this.commentAction = commentAction;
    this.tagsAction = tagsAction;
    this.buttonLayout = buttonLayout;
    this.carLayout = carLayout;
    this.commentLayout = commentLayout;
    this.costLayout = costLayout;
    this.dateLayout = dateLayout;
    this.destinationLayout = destinationLayout;
    this.originLayout = originLayout;
    this.tagsLayout = tagsLayout;
    this.timeLayout = timeLayout;
    this.progressBar = progressBar;
    this.destinationBadge = destinationBadge;
    this.originBadge = originBadge;
    this.carText = carText;
    this.commentText = commentText;
    this.costText = costText;
    this.dateText = dateText;
    this.destinationText = destinationText;
    this.driverButtonText = driverButtonText;
    this.driverCostText = driverCostText;
    this.originText = originText;
    this.tagsText = tagsText;
    this.timeText = timeText;
    this.commentActionView = commentActionView;
    this.tagsActionView = tagsActionView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinonoCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent (which may be null) only supplies layout parameters, and
    // the caller adds getRoot() to a container itself.
    View root = inflater.inflate(R.layout.view_prinono_create_ticket, parent, false);
    return bind(root);
  }

  @NonNull
  private static PrinonoCreateTicketBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that a break leaves it on the failing ID; if
    // ll_prinono_create_ticket_car is absent, id holds R.id.ll_prinono_create_ticket_car and the
    // error message names it.
    missingId: {
      // The button frame is the first required view: if it is missing, bind fails before any field
      // view is looked up, and no field keeps this frame.
      id = R.id.fl_prinono_create_ticket_button;
      FrameLayout flPrinonoCreateTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoCreateTicketButton == null) {
        break missingId;
      }

      // Optional in this layout; not checked.
      id = R.id.fl_prinono_create_ticket_tags;
      // With no null check, a layout without this frame still binds; id is overwritten by the next
      // assignment, so an error message never names this ID.
      FrameLayout flPrinonoCreateTicketTags = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_prinono_create_ticket_badge_car;
      AppCompatImageView carBadge = ViewBindings.findChildViewById(rootView, id);
      if (carBadge == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_badge_comment;
      AppCompatImageView commentBadge = ViewBindings.findChildViewById(rootView, id);
      if (commentBadge == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_badge_cost;
      AppCompatImageView costBadge = ViewBindings.findChildViewById(rootView, id);
      if (costBadge == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_badge_date;
      AppCompatImageView dateBadge = ViewBindings.findChildViewById(rootView, id);
      if (dateBadge == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_badge_tags;
      AppCompatImageView tagsBadge = ViewBindings.findChildViewById(rootView, id);
      if (tagsBadge == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_badge_time;
      AppCompatImageView timeBadge = ViewBindings.findChildViewById(rootView, id);
      if (timeBadge == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_comment_action;
      AppCompatImageView commentAction = ViewBindings.findChildViewById(rootView, id);
      if (commentAction == null) {
        break missingId;
      }

      id = R.id.iv_prinono_create_ticket_tags_action;
      AppCompatImageView tagsAction = ViewBindings.findChildViewById(rootView, id);
      if (tagsAction == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_button;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_car;
      LinearLayout carLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLayout == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_comment;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_cost;
      LinearLayout costLayout = ViewBindings.findChildViewById(rootView, id);
      if (costLayout == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_date;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_destination;
      LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_origin;
      LinearLayout originLayout = ViewBindings.findChildViewById(rootView, id);
      if (originLayout == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_tags;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.ll_prinono_create_ticket_time;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // Optional in this layout; not checked.
      id = R.id.ns_prinono_create_ticket;
      // As with the tags frame, a missing scroll view neither stops binding nor shows up in an
      // error message.
      NestedScrollView nsPrinonoCreateTicket = ViewBindings.findChildViewById(rootView, id);

      // The progress bar is looked up between the scroll view and the text views; moving lookups
      // around changes which ID is reported when several are absent at once.
      id = R.id.pb_prinono_create_ticket;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_badge_destination;
      TextView destinationBadge = ViewBindings.findChildViewById(rootView, id);
      if (destinationBadge == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_badge_origin;
      TextView originBadge = ViewBindings.findChildViewById(rootView, id);
      if (originBadge == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_car;
      TextView carText = ViewBindings.findChildViewById(rootView, id);
      if (carText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_cost;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_destination;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_driver_button_text;
      TextView driverButtonText = ViewBindings.findChildViewById(rootView, id);
      if (driverButtonText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_driver_cost;
      TextView driverCostText = ViewBindings.findChildViewById(rootView, id);
      if (driverCostText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_origin;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_tags;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The title and the divider below are required even though the binding keeps neither: a
      // layout without them fails here.
      id = R.id.tv_prinono_create_ticket_title;
      TextView tvPrinonoCreateTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoCreateTicketTitle == null) {
        break missingId;
      }

      id = R.id.v_prinono_create_ticket_comment_action;
      View commentActionView = ViewBindings.findChildViewById(rootView, id);
      if (commentActionView == null) {
        break missingId;
      }

      id = R.id.v_prinono_create_ticket_divider;
      View vPrinonoCreateTicketDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPrinonoCreateTicketDivider == null) {
        break missingId;
      }

      id = R.id.v_prinono_create_ticket_tags_action;
      View tagsActionView = ViewBindings.findChildViewById(rootView, id);
      if (tagsActionView == null) {
        break missingId;
      }

      // Optional in this layout; not checked.
      id = R.id.v_prinono_create_ticket_vertical_divider;
      // This is the last lookup and it has no check, so a missing vertical divider never causes an
      // exception.
      View vPrinonoCreateTicketVerticalDivider = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every checked lookup returned a view, which is what lets all thirty-two
      // fields be marked non-null.
      return new PrinonoCreateTicketBinding(rootView, carBadge, commentBadge, costBadge,
          dateBadge, tagsBadge, timeBadge, commentAction, tagsAction, buttonLayout, carLayout,
          commentLayout, costLayout, dateLayout, destinationLayout, originLayout, tagsLayout,
          timeLayout, progressBar, destinationBadge, originBadge, carText, commentText, costText,
          dateText, destinationText, driverButtonText, driverCostText, originText, tagsText,
          timeText, commentActionView, tagsActionView);
    }
    // getResourceName turns the int ID into a package:type/name string for the message, and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // With tv_prinono_create_ticket_time absent, concat produces "Missing required view with ID:
    // <package>:id/tv_prinono_create_ticket_time".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
