/*
 * Binds FRegListData's list and filter field from the fragment's view by id and clears them again
 * on unbind. It attaches no listeners, and a second unbind throws because the target is already
 * null.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class FRegListData_ViewBinding implements Unbinder {
    private FRegListData target;

    @UiThread
    public FRegListData_ViewBinding(FRegListData target, View view) {
        this.target = target;
        // Both views are required: a missing id or a view of another type fails the bind.
        target.regListSearch = Utils.findRequiredViewAsType(view, R.id.reg_list_search, "field 'regListSearch'", ListView.class);
        target.regEditFilter = Utils.findRequiredViewAsType(view, R.id.reg_edit_filter, "field 'regEditFilter'", EditText.class);
    }

    @Override
    public final void unbind() {
        FRegListData target = this.target;
        if (target != null) {
            this.target = null;
            target.regListSearch = null;
            target.regEditFilter = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
