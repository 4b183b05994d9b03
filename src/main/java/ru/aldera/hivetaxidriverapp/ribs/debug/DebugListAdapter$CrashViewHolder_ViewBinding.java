/*
 * ButterKnife binding for a crash row holder: it looks up the row container and three text views
 * on the holder, and attaches a CrashClickListener to the container. It keeps the container so
 * unbind can detach that listener.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class DebugListAdapter$CrashViewHolder_ViewBinding implements Unbinder {
    private DebugListAdapter.CrashViewHolder target;
    private View contentView;

    @UiThread
    public DebugListAdapter$CrashViewHolder_ViewBinding(DebugListAdapter.CrashViewHolder target, View source) {
        this.target = target;
        // One lookup serves both the contView field and the click target, so the listener sits on
        // the same view the holder colours.
        View clickView = Utils.findRequiredView(source, R.id.cont_view, "field 'contView' and method 'onClick'");
        target.contView = Utils.castView(clickView, R.id.cont_view, "field 'contView'", LinearLayout.class);
        // Kept only so unbind can remove the listener; the holder's own field is nulled
        // separately.
        this.contentView = clickView;
        clickView.setOnClickListener(new CrashClickListener(target));
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'",
                TextView.class);
    }

    @Override
    public final void unbind() {
        DebugListAdapter.CrashViewHolder target = this.target;
        // A second unbind throws, since target and contentView are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.contView = null;
            target.time = null;
            target.code = null;
            target.message = null;
            // Removing the listener stops clicks reaching a holder whose fields are now null.
            this.contentView.setOnClickListener(null);
            this.contentView = null;
        }
    }
}
