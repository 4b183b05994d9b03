/*
 * Inflates the edit-dialog layout and holds typed references to its input field and to its title,
 * error, cancel and ok texts, so callers avoid repeated view lookups. The static inflate builds
 * the hierarchy detached from any parent and looks up each required child in a fixed order. It
 * either returns a binding or throws, naming the first id it could not find. The root and
 * container fields refer to one and the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class EditDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView: the layout's root itself is exposed under this name, not a separate
     * child.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatTextView cancelView;

    @NonNull
    public final AppCompatTextView errorView;

    @NonNull
    public final AppCompatTextView okView;

    @NonNull
    public final AppCompatTextView titleView;

    private EditDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull AppCompatEditText editText, @NonNull AppCompatTextView cancelView,
            @NonNull AppCompatTextView errorView, @NonNull AppCompatTextView okView,
            @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.container = container;
        this.editText = editText;
        this.cancelView = cancelView;
        this.errorView = errorView;
        this.okView = okView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Because attachToRoot is false, parent only supplies layout parameters; the caller must add
     * getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.view_edit_dialog, parent, false);
        // Looks up every required child view; the first missing one is reported by its id.
        int id;
        // Every null check breaks out of this labeled block, leaving id set to the lookup that
        // failed; only a complete set of views reaches the return. If both the cancel and ok texts
        // were missing, cancel is reported because it is checked first.
        missingId: {
            id = R.id.et_view_edit_dialog_field;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // Casting the inflated root throws ClassCastException if the layout's root is not a
            // FrameLayout, before any of the remaining lookups run.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.tv_view_edit_dialog_cancel;
            AppCompatTextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.tv_view_edit_dialog_error;
            AppCompatTextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.tv_view_edit_dialog_ok;
            AppCompatTextView okView = ViewBindings.findChildViewById(rootView, id);
            if (okView == null) {
                break missingId;
            }

            id = R.id.tv_view_edit_dialog_title;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new EditDialogBinding(container, container, editText, cancelView,
                    errorView, okView, titleView);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // shows a readable view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
