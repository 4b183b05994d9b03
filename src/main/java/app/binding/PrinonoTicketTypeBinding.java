/*
 * Inflates the ticket-type layout, whose root is a LinearLayoutCompat, and exposes only the save
 * frame and the tags linear layout. inflate checks four IDs in order and throws on the first one
 * missing. The button-text and title text views must exist but are not kept, so they are reachable
 * only through getRoot().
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class PrinonoTicketTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flPrinonoTicketTagsSave;

  @NonNull
  public final LinearLayout llPrinonoTicketTags;

  /**
   * Private and called only after all four lookups succeed, so both stored children are non-null.
   */
  private PrinonoTicketTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flPrinonoTicketTagsSave,
      @NonNull LinearLayout llPrinonoTicketTags) {
    this.rootView = rootView;
    this.flPrinonoTicketTagsSave = flPrinonoTicketTagsSave;
    this.llPrinonoTicketTags = llPrinonoTicketTags;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinonoTicketTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the root is built with parent's layout parameters but left
    // detached, and the caller must add it to a container.
    View rootView = inflater.inflate(R.layout.view_prinono_ticket_type, parent, false);
    int id;
    missingId: {
      id = R.id.fl_prinono_ticket_tags_save;
      FrameLayout flPrinonoTicketTagsSave = ViewBindings.findChildViewById(rootView, id);
      if (flPrinonoTicketTagsSave == null) {
        break missingId;
      }

      id = R.id.ll_prinono_ticket_tags;
      LinearLayout llPrinonoTicketTags = ViewBindings.findChildViewById(rootView, id);
      if (llPrinonoTicketTags == null) {
        break missingId;
      }

      id = R.id.tv_prinono_create_ticket_driver_button_text;
      TextView tvPrinonoCreateTicketDriverButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoCreateTicketDriverButtonText == null) {
        break missingId;
      }

      id = R.id.tv_prinono_ticket_tags_title;
      TextView tvPrinonoTicketTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinonoTicketTagsTitle == null) {
        break missingId;
      }

      return new PrinonoTicketTypeBinding((LinearLayoutCompat) rootView,
          flPrinonoTicketTagsSave, llPrinonoTicketTags);
    }
    // Only a break gets here, and id still names the lookup that failed, so the message gives that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
