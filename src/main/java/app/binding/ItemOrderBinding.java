/*
 * Binds an already-inflated order item view: bind checks for eleven required children in a fixed
 * order and, if all exist, casts the root to LinearLayout and keeps eight of them as public final
 * fields. The first missing child ends the search and is reported by resource name in a
 * NullPointerException. Nothing is inflated here, so the caller creates the view and attaches it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ItemOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the address-point icon is exposed; the address-comment, comment and options icons are
     * verified in bind but not kept.
     */
    @NonNull
    public final ImageView addressPointIcon;

    @NonNull
    public final LinearLayout addressCommentLayout;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final LinearLayout optionNameLayout;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final TextView addressComment;

    @NonNull
    public final TextView addressName;

    @NonNull
    public final TextView comment;

    /**
     * Private so that every instance has passed through bind's presence checks.
     */
    private ItemOrderBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView addressPointIcon,
        @NonNull LinearLayout addressCommentLayout,
        @NonNull LinearLayout commentLayout,
        @NonNull LinearLayout optionNameLayout,
        @NonNull LinearLayout optionsLayout,
        @NonNull TextView addressComment,
        @NonNull TextView addressName,
        @NonNull TextView comment
    ) {
        this.rootView = rootView;
        this.addressPointIcon = addressPointIcon;
        this.addressCommentLayout = addressCommentLayout;
        this.commentLayout = commentLayout;
        this.optionNameLayout = optionNameLayout;
        this.optionsLayout = optionsLayout;
        this.addressComment = addressComment;
        this.addressName = addressName;
        this.comment = comment;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // naming the view that was not found. Checks run in the listed order, so with two views
        // missing the earlier one, e.g. iv_item_order_address_comment, is the one reported.
        missingId: {
            id = R.id.iv_item_order_address_comment;
            ImageView ivItemOrderAddressComment = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderAddressComment == null) {
                break missingId;
            }

            id = R.id.iv_item_order_address_point;
            ImageView ivItemOrderAddressPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderAddressPoint == null) {
                break missingId;
            }

            id = R.id.iv_item_order_comment;
            ImageView ivItemOrderComment = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderComment == null) {
                break missingId;
            }

            id = R.id.iv_item_order_options;
            ImageView ivItemOrderOptions = ViewBindings.findChildViewById(rootView, id);
            if (ivItemOrderOptions == null) {
                break missingId;
            }

            id = R.id.ll_item_order_address_comment;
            LinearLayout llItemOrderAddressComment = ViewBindings.findChildViewById(rootView, id);
            if (llItemOrderAddressComment == null) {
                break missingId;
            }

            id = R.id.ll_item_order_comment;
            LinearLayout llItemOrderComment = ViewBindings.findChildViewById(rootView, id);
            if (llItemOrderComment == null) {
                break missingId;
            }

            id = R.id.ll_item_order_option_name;
            LinearLayout llItemOrderOptionName = ViewBindings.findChildViewById(rootView, id);
            if (llItemOrderOptionName == null) {
                break missingId;
            }

            id = R.id.ll_item_order_options;
            LinearLayout llItemOrderOptions = ViewBindings.findChildViewById(rootView, id);
            if (llItemOrderOptions == null) {
                break missingId;
            }

            id = R.id.tv_item_order_address_comment;
            TextView tvItemOrderAddressComment = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderAddressComment == null) {
                break missingId;
            }

            id = R.id.tv_item_order_address_name;
            TextView tvItemOrderAddressName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderAddressName == null) {
                break missingId;
            }

            id = R.id.tv_item_order_comment;
            TextView tvItemOrderComment = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOrderComment == null) {
                break missingId;
            }

            // Arguments are matched to constructor parameters by position, and several share the
            // LinearLayout or TextView type, so a swap would compile but wire views to the wrong
            // fields.
            return new ItemOrderBinding((LinearLayout) rootView, ivItemOrderAddressPoint, llItemOrderAddressComment, llItemOrderComment, llItemOrderOptionName, llItemOrderOptions, tvItemOrderAddressComment, tvItemOrderAddressName, tvItemOrderComment);
        }
        // Only reachable after a break, when id holds the missing view's id; getResourceName
        // converts it to a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
