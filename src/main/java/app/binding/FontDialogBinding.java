/*
 * Inflates the font dialog layout, confirms it holds a seek bar and five text views, and wraps its
 * FrameLayout root in a binding. Children are checked one by one in a fixed nesting order, and the
 * first absent one aborts inflate. None of the children is retained, so getRoot is the only
 * accessor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class FontDialogBinding implements ViewBinding {
    private FontDialogBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @NonNull
    public static FontDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so a non-null parent only supplies layout parameters and the
        // caller still has to add the returned root to a container.
        View view = inflater.inflate(R.layout.view_font_dialog, parent, false);
        // The cast runs before any child check, so a root of another type fails with
        // ClassCastException rather than the missing-view message.
        FrameLayout rootLayout = (FrameLayout) view;
        // viewId is overwritten before each lookup, so the fall-through below reports exactly the
        // id that failed; for example, a missing ok text leaves viewId at tv_view_font_dialog_ok.
        int viewId = R.id.sb_view_font_dialog;
        AppCompatSeekBar seekBar = ViewBindings.findChildViewById(view, viewId);
        if (seekBar != null) {
            viewId = R.id.tv_view_font_dialog_cancel;
            AppCompatTextView viewFontCancel = ViewBindings.findChildViewById(view, viewId);
            if (viewFontCancel != null) {
                viewId = R.id.tv_view_font_dialog_ok;
                AppCompatTextView viewFontOk = ViewBindings.findChildViewById(view, viewId);
                if (viewFontOk != null) {
                    viewId = R.id.tv_view_font_dialog_size_value;
                    AppCompatTextView fontSizeValue = ViewBindings.findChildViewById(view, viewId);
                    if (fontSizeValue != null) {
                        viewId = R.id.tv_view_font_dialog_title;
                        AppCompatTextView fontTitle = ViewBindings.findChildViewById(view, viewId);
                        if (fontTitle != null) {
                            viewId = R.id.tv_view_font_label;
                            AppCompatTextView fontLabel = ViewBindings.findChildViewById(view, viewId);
                            if (fontLabel != null) {
                                return new FontDialogBinding(rootLayout);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    private final FrameLayout root;

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
