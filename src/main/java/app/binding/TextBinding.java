/*
 * Binds a view whose root is itself a TextView, so one object serves as both root and textView,
 * with no child lookup.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private TextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBinding bind(@NonNull View rootView) {
        // A root that is not a TextView throws ClassCastException here; no missing-id check
        // applies.
        TextView textView = (TextView) rootView;

        return new TextBinding(textView, textView);
    }
}
