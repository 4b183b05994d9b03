/*
 * ButterKnife binding for CarsView that looks up the required ll_cars_list view and assigns it to
 * the view's list layout field. A missing view or a wrong type fails inside
 * Utils.findRequiredViewAsType when the binding is built.
 */
package ru.aldera.hivetaxidriverapp.ribs.cars;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class CarsView_ViewBinding implements Unbinder {
    private CarsView target;

    @UiThread
    public CarsView_ViewBinding(CarsView target, View source) {
        this.target = target;
        target.llCarListLayout = Utils.findRequiredViewAsType(source, R.id.ll_cars_list, "field 'llCarListLayout'", LinearLayout.class);
    }

    /**
     * Nulls the field and drops the target, so a second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
        CarsView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.llCarListLayout = null;
        }
    }
}
