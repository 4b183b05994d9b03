/*
 * Inflates a single contact row (an icon, a title and a text line) and, when a parent LinearLayout
 * is given, appends it to that parent. The row's root FrameLayout is exposed twice: as getRoot and
 * as flItemContainer. Lookups run in a fixed order, and the first one that returns null aborts
 * with the resource name of that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ContactItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; both point at the inflated FrameLayout.
     */
    @NonNull
    public final FrameLayout flItemContainer;

    @NonNull
    public final ImageView ivItemContact;

    @NonNull
    public final TextView tvItemContactText;

    @NonNull
    public final TextView tvItemContactTitle;

    private ContactItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItemContainer, @NonNull ImageView ivItemContact, @NonNull TextView tvItemContactText, @NonNull TextView tvItemContactTitle) {
        this.rootView = rootView;
        this.flItemContainer = flItemContainer;
        this.ivItemContact = ivItemContact;
        this.tvItemContactText = tvItemContactText;
        this.tvItemContactTitle = tvItemContactTitle;
    }

    /**
     * The parent is typed as LinearLayout, so rows can only be appended to a linear list through
     * this method.
     */
    @NonNull
    public static ContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable LinearLayout parent) {
        // Inflating with the parent but attachToRoot false gives the row LinearLayout parameters.
        // The explicit addView below then attaches it, appending it after any existing children.
        View rootView = inflater.inflate(R.layout.item_contact, parent, false);
        if (parent != null) {
            // The add happens before the child checks, so a row with a missing child is already in
            // the parent when the exception is thrown.
            parent.addView(rootView);
        }
        // The cast requires item_contact to have a FrameLayout root.
        FrameLayout flItemContainer = (FrameLayout)rootView;
        int id = R.id.iv_item_contact;
        missingView: {
            ImageView ivItemContact = ViewBindings.findChildViewById(rootView, R.id.iv_item_contact);
            if (ivItemContact == null) {
                break missingView;
            }
            id = R.id.tv_item_contact_text;
            TextView tvItemContactText = ViewBindings.findChildViewById(rootView, R.id.tv_item_contact_text);
            if (tvItemContactText == null) {
                break missingView;
            }
            id = R.id.tv_item_contact_title;
            TextView tvItemContactTitle = ViewBindings.findChildViewById(rootView, R.id.tv_item_contact_title);
            if (tvItemContactTitle == null) {
                break missingView;
            }
            // The same FrameLayout is passed for both root and container.
            return new ContactItemBinding(flItemContainer, flItemContainer, ivItemContact, tvItemContactText, tvItemContactTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
