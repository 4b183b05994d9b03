/*
 * Inflates view_inspection without attaching it to parent and wraps the resulting root, of any
 * View type. No child views are checked or exposed, and getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class InspectionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private InspectionBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static InspectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_inspection, parent, false);
        // Fails fast with a NullPointerException rather than storing a null root.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        return new InspectionBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
