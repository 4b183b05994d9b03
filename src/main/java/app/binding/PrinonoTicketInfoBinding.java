/*
 * Inflates the ticket-info layout, whose root is a NestedScrollView, and exposes its action
 * button, three icon views, six client-ticket text views, the title text and the divider under the
 * title. inflate runs sixteen lookups in a fixed order and throws on the first missing ID, naming
 * it. Only after all of them succeed does it cast the root and call the private constructor. The
 * origin and destination image views and their wrapping linear layouts must be present for the
 * lookups to pass, but they are not kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class PrinonoTicketInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from the btn_prinono_ticket_info_action ID; unlike the text-view fields, this field's
   * name does not follow its ID.
   */
  @NonNull
  public final Button button;

  /**
   * The three icon fields come from IDs with a doubled underscore after iv, such as
   * iv__prinono_client_ticket_cargo, unlike the single underscore used by the origin and
   * destination icons.
   */
  @NonNull
  public final AppCompatImageView cargoIcon;

  @NonNull
  public final AppCompatImageView packageIcon;

  @NonNull
  public final AppCompatImageView passengerIcon;

  @NonNull
  public final TextView tvPrinonoClientTicketComment;

  @NonNull
  public final TextView tvPrinonoClientTicketCost;

  @NonNull
  public final TextView tvPrinonoClientTicketDate;

  @NonNull
  public final TextView tvPrinonoClientTicketDestination;

  @NonNull
  public final TextView tvPrinonoClientTicketOrigin;

  @NonNull
  public final TextView tvPrinonoClientTicketPhone;

  @NonNull
  public final TextView tvPrinonoTicketInfoTitle;

  @NonNull
  public final View vPrinonoTicketInfoTitleDivider;

  /**
   * Private and reached only from inflate after all lookups succeed, so none of the thirteen views
   * it stores is null.
   */
  private PrinonoTicketInfoBinding(@NonNull NestedScrollView rootView, @NonNull Button button,
      @NonNull AppCompatImageView cargoIcon, @NonNull AppCompatImageView packageIcon,
      @NonNull AppCompatImageView passengerIcon, @NonNull TextView tvPrinonoClientTicketComment,
      @NonNull TextView tvPrinonoClientTicketCost, @NonNull TextView tvPrinonoClientTicketDate,
      @NonNull TextView tvPrinonoClientTicketDestination,
      @NonNull TextView tvPrinonoClientTicketOrigin,
      @NonNull TextView tvPrinonoClientTicketPhone,
      @NonNull TextView tvPrinonoTicketInfoTitle,
      @NonNull View vPrinonoTicketInfoTitleDivider) {
    this.rootView = rootView;
    this.button = button;
    this.cargoIcon = cargoIcon;
    this.packageIcon = packageIcon;
    this.passengerIcon = passengerIcon;
    this.tvPrinonoClientTicketComment = tvPrinonoClientTicketComment;
    this.tvPrinonoClientTicketCost = tvPrinonoClientTicketCost;
    this.tvPrinonoClientTicketDate = tvPrinonoClientTicketDate;
    this.tvPrinonoClientTicketDestination = tvPrinonoClientTicketDestination;
    this.tvPrinonoClientTicketOrigin = tvPrinonoClientTicketOrigin;
    this.tvPrinonoClientTicketPhone = tvPrinonoClientTicketPhone;
    this.tvPrinonoTicketInfoTitle = tvPrinonoTicketInfoTitle;
    this.vPrinonoTicketInfoTitleDivider = vPrinonoTicketInfoTitleDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes false for attachToRoot, so parent only supplies layout parameters for the root; the
   * returned view is not added to parent and the caller must add it. With a null parent, the
   * root's layout_ attributes have nothing to resolve against and are not applied.
   */
  @NonNull
  public static PrinonoTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_prinono_ticket_info, parent, false);
    // Updated before each lookup so that, when a break leaves the block, it still holds the ID
    // whose view was null.
    int id;
    missingId: {
      id = R.id.btn_prinono_ticket_info_action;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv__prinono_client_ticket_cargo;
      AppCompatImageView cargoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cargoIcon == null) {
        break missingId;
      }

      // Looked up only to require that the view exists; the result is dropped once the check
      // passes, as are the matching origin icon and both linear layouts.
      id = R.id.iv_prinono_client_ticket_destination;
      ImageView ivPrinonoClientTicketDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinonoClientTicketDestination == null) {
        break missingId;
      }

      id = R.id.iv_prinono_client_ticket_origin;
      ImageView ivPrinonoClientTicketOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinonoClientTicketOrigin == null) {
        break missingId;
      }

      id = R.id.iv__prinono_client_ticket_package;
      AppCompatImageView packageIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageIcon == null) {
        break missingId;
      }

      id = R.id.iv__prinono_client_ticket_passenger;
      AppCompatImageView passengerIcon = ViewBindings.findChildViewById(rootView, id);
      if (passengerIcon == null) {
        break missingId;
      }

      id = R.id.ll_prinono_client_ticket_destination;
      LinearLayout llPrinonoClientTicketDestination = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoClientTicketDestination == null) {
        break missingId;
      }

      id = R.id.ll_prinono_client_ticket_origin;
      LinearLayout llPrinonoClientTicketOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoClientTicketOrigin == null) {
        break missingId;
      }

      id = R.id.tv_prinono_client_ticket_comment;
      TextView tvPrinonoClientTicketComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoClientTicketComment == null) {
        break missingId;
      }

      id = R.id.tv_prinono_client_ticket_cost;
      TextView tvPrinonoClientTicketCost = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoClientTicketCost == null) {
        break missingId;
      }

      id = R.id.tv_prinono_client_ticket_date;
      TextView tvPrinonoClientTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoClientTicketDate == null) {
        break missingId;
      }

      id = R.id.tv_prinono_client_ticket_destination;
      TextView tvPrinonoClientTicketDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoClientTicketDestination == null) {
        break missingId;
      }

      id = R.id.tv_prinono_client_ticket_origin;
      TextView tvPrinonoClientTicketOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoClientTicketOrigin == null) {
        break missingId;
      }

      id = R.id.tv_prinono_client_ticket_phone;
      TextView tvPrinonoClientTicketPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoClientTicketPhone == null) {
        break missingId;
      }

      id = R.id.tv_prinono_ticket_info_title;
      TextView tvPrinonoTicketInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoTicketInfoTitle == null) {
        break missingId;
      }

      id = R.id.v_prinono_ticket_info_title_divider;
      View vPrinonoTicketInfoTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPrinonoTicketInfoTitleDivider == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last, so a layout whose root has another class passes every
      // lookup and then fails here with ClassCastException instead of the missing-view error.
      return new PrinonoTicketInfoBinding((NestedScrollView) rootView, button, cargoIcon,
          packageIcon, passengerIcon, tvPrinonoClientTicketComment, tvPrinonoClientTicketCost,
          tvPrinonoClientTicketDate, tvPrinonoClientTicketDestination,
          tvPrinonoClientTicketOrigin, tvPrinonoClientTicketPhone, tvPrinonoTicketInfoTitle,
          vPrinonoTicketInfoTitleDivider);
    }
    // Reached only through a break. getResourceName gives the full resource name of the missing ID
    // and the NullPointerException carries it; for example, a layout lacking the divider yields a
    // message ending in id/v_prinono_ticket_info_title_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
