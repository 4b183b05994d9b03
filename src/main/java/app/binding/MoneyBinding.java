/*
 * Inflates the money screen and returns a binding that exposes only the inflated root view, with
 * no typed child fields. Callers that need the transactions list, filters or toolbar must find
 * them under getRoot themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class MoneyBinding implements ViewBinding {
    /**
     * Typed as plain View, so the binding places no requirement on the layout's root class.
     */
    @NonNull
    private final View rootView;

    private MoneyBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static MoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated detached, with parent used only for layout parameters. The caller attaches
        // getRoot where needed.
        View rootView = inflater.inflate(R.layout.view_money, parent, false);
        // None of these lookups is null-checked, so inflate succeeds whatever children the layout
        // contains.
        AppBarLayout ablViewMoney = ViewBindings.findChildViewById(rootView, R.id.abl_view_money);
        ImageView ivMoneyFilterAll = ViewBindings.findChildViewById(rootView, R.id.iv_money_filter_all);
        ImageView ivMoneyFilterReplenishments = ViewBindings.findChildViewById(rootView, R.id.iv_money_filter_replenishments);
        ImageView ivMoneyFilterWithdrawal = ViewBindings.findChildViewById(rootView, R.id.iv_money_filter_withdrawal);
        LinearLayout llMoneyFilterAll = ViewBindings.findChildViewById(rootView, R.id.ll_money_filter_all);
        LinearLayout llMoneyFilterReplenishments = ViewBindings.findChildViewById(rootView, R.id.ll_money_filter_replenishments);
        LinearLayout llMoneyFilterWithdrawal = ViewBindings.findChildViewById(rootView, R.id.ll_money_filter_withdrawal);
        RecyclerView rvMoneyTransactions = ViewBindings.findChildViewById(rootView, R.id.rv_money_transactions);
        Toolbar tbViewMoney = ViewBindings.findChildViewById(rootView, R.id.tb_view_money);
        View vFragmentMoneyFilter = ViewBindings.findChildViewById(rootView, R.id.v_fragment_money_filter);
        // Only the root is passed on; the found children are not stored.
        return new MoneyBinding(rootView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
