/*
 * Binds a money screen layout with a ConstraintLayout root. The children are three parallel filter
 * groups (all, replenishments, withdrawal), each made of a LinearLayout, an ImageView and a
 * TextView, plus a transactions RecyclerView and the app's Toolbar. inflate looks up twelve
 * children in a fixed order and stores eleven of them in public final fields; the app bar is only
 * checked for presence. The first missing child stops inflation with a NullPointerException naming
 * its resource id, so a binding that is returned always has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class ViewMoneyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each filter group's icon, layout and text are separate fields. Code that changes one
     * filter's look typically has to update all three fields of the group together.
     */
    @NonNull
    public final ImageView allFilterIcon;

    @NonNull
    public final ImageView replenishmentsFilterIcon;

    @NonNull
    public final ImageView withdrawalFilterIcon;

    /**
     * These LinearLayouts wrap each filter's icon and text, which makes them natural targets for
     * click handling on the whole filter.
     */
    @NonNull
    public final LinearLayout allFilterLayout;

    @NonNull
    public final LinearLayout replenishmentsFilterLayout;

    @NonNull
    public final LinearLayout withdrawalFilterLayout;

    /**
     * No adapter or layout manager is set here; the owner of the binding has to supply the
     * adapter.
     */
    @NonNull
    public final RecyclerView transactionsList;

    /**
     * This is the app's own Toolbar class from the common views package, not the AndroidX or
     * framework Toolbar, so the layout must declare that same class or the cast fails.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView allFilterText;

    @NonNull
    public final TextView replenishmentsFilterText;

    @NonNull
    public final TextView withdrawalFilterText;

    /**
     * Arguments are positional, and several share a type. Swapping two ImageView or two TextView
     * arguments still compiles but wires the wrong view to a field, so the order must match the
     * call in inflate.
     */
    private ViewMoneyBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ImageView allFilterIcon,
                             @NonNull ImageView replenishmentsFilterIcon,
                             @NonNull ImageView withdrawalFilterIcon,
                             @NonNull LinearLayout allFilterLayout,
                             @NonNull LinearLayout replenishmentsFilterLayout,
                             @NonNull LinearLayout withdrawalFilterLayout,
                             @NonNull RecyclerView transactionsList,
                             @NonNull Toolbar toolbar,
                             @NonNull TextView allFilterText,
                             @NonNull TextView replenishmentsFilterText,
                             @NonNull TextView withdrawalFilterText) {
        this.rootView = rootView;
        this.allFilterIcon = allFilterIcon;
        this.replenishmentsFilterIcon = replenishmentsFilterIcon;
        this.withdrawalFilterIcon = withdrawalFilterIcon;
        this.allFilterLayout = allFilterLayout;
        this.replenishmentsFilterLayout = replenishmentsFilterLayout;
        this.withdrawalFilterLayout = withdrawalFilterLayout;
        this.transactionsList = transactionsList;
        this.toolbar = toolbar;
        this.allFilterText = allFilterText;
        this.replenishmentsFilterText = replenishmentsFilterText;
        this.withdrawalFilterText = withdrawalFilterText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The view is inflated unattached to parent; the caller adds getRoot() to a container.
        View view = inflater.inflate(R.layout.view_transitions, parent, false);
        // The app bar is looked up only to confirm it exists; it is not stored.
        int id = R.id.abl_view_money;
        AppBarLayout viewMoneyBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.abl_view_money);
        if (viewMoneyBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // id is reassigned before each lookup so that a failure reports the name of the view that
        // was being checked.
        id = R.id.iv_money_filter_all;
        ImageView allFilterIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_money_filter_all);
        if (allFilterIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.iv_money_filter_replenishments;
        ImageView replenishmentsFilterIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_money_filter_replenishments);
        if (replenishmentsFilterIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.iv_money_filter_withdrawal;
        ImageView withdrawalFilterIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_money_filter_withdrawal);
        if (withdrawalFilterIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.ll_money_filter_all;
        LinearLayout allFilterLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_money_filter_all);
        if (allFilterLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.ll_money_filter_replenishments;
        LinearLayout replenishmentsFilterLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_money_filter_replenishments);
        if (replenishmentsFilterLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.ll_money_filter_withdrawal;
        LinearLayout withdrawalFilterLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_money_filter_withdrawal);
        if (withdrawalFilterLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.rv_money_transactions;
        // The cast assumes the view with this id is a RecyclerView; a different widget type throws
        // ClassCastException.
        RecyclerView transactionsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_money_transactions);
        if (transactionsList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tb_view_money;
        // A Toolbar from another package under this id would fail the cast.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.tb_view_money);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The three text views are checked last, so a missing text is reported only after every
        // icon, layout, list and toolbar was found.
        id = R.id.tv_money_filter_all;
        TextView allFilterText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_money_filter_all);
        if (allFilterText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tv_money_filter_replenishments;
        TextView replenishmentsFilterText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_money_filter_replenishments);
        if (replenishmentsFilterText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.tv_money_filter_withdrawal;
        TextView withdrawalFilterText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_money_filter_withdrawal);
        if (withdrawalFilterText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The arguments follow the constructor's parameter order exactly; the root cast requires a
        // ConstraintLayout.
        return new ViewMoneyBinding((ConstraintLayout) view,
                allFilterIcon,
                replenishmentsFilterIcon,
                withdrawalFilterIcon,
                allFilterLayout,
                replenishmentsFilterLayout,
                withdrawalFilterLayout,
                transactionsList,
                toolbar,
                allFilterText,
                replenishmentsFilterText,
                withdrawalFilterText);
    }
}
