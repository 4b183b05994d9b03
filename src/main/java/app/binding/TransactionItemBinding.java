/*
 * Wraps an already inflated transaction row, whose root is a ConstraintLayout, exposing the arrow
 * image and the date, details and money text views. bind looks up four IDs in order and throws a
 * NullPointerException naming the first one missing. It creates and attaches nothing and works on
 * whatever existing view the caller supplies.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields use short names, while the IDs carry the iv_item_transaction_ and
   * tv_item_transaction_ prefixes; for example, arrow holds iv_item_transaction_arrow.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView money;

  private TransactionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView date, @NonNull TextView details, @NonNull TextView money) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.date = date;
    this.details = details;
    this.money = money;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id first, so after a break it names the missing view. The ConstraintLayout
   * cast runs only once all four views are found, so a wrong root class surfaces as
   * ClassCastException rather than as the missing-view message.
   */
  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_transaction_arrow;
      ImageView ivItemTransactionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTransactionArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_transaction_date;
      TextView tvItemTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_item_transaction_details;
      TextView tvItemTransactionDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTransactionDetails == null) {
        break missingId;
      }

      id = R.id.tv_item_transaction_money;
      TextView tvItemTransactionMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTransactionMoney == null) {
        break missingId;
      }

      return new TransactionItemBinding((ConstraintLayout) rootView, ivItemTransactionArrow,
          tvItemTransactionDate, tvItemTransactionDetails, tvItemTransactionMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
