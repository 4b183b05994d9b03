/*
 * Inflates R.layout.view_order_finish, a receipt-style panel rooted at a LinearLayoutCompat, and
 * exposes its action button, edit and pay-type icons, row layouts and cost texts as fields.
 * inflate checks the required children one at a time inside a labelled block, recording each id
 * before its lookup, so the first null result breaks out with that id still set. After the block,
 * the id is turned into a NullPointerException that names the missing view. The four minimum-cost
 * lookups are not part of that check chain. Only after every required lookup succeeds does the
 * private constructor store the views, so the public fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class OrderFinishBinding implements ViewBinding {
    /**
     * Top element of the inflated layout, kept private and exposed only as a plain View through
     * getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageView bonusesEditIcon;

    @NonNull
    public final AppCompatImageView editTotalCostIcon;

    @NonNull
    public final AppCompatImageView payTypeIcon;

    @NonNull
    public final LinearLayoutCompat receiptLayout;

    @NonNull
    public final LinearLayoutCompat streetsLayout;

    @NonNull
    public final RelativeLayout bonusesLayout;

    @NonNull
    public final RelativeLayout totalLayout;

    @NonNull
    public final AppCompatTextView bonusesValue;

    @NonNull
    public final AppCompatTextView payLabel;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView toPayCost;

    @NonNull
    public final AppCompatTextView totalCostValue;

    /**
     * Private, so instances come only from inflate, which has already verified every argument.
     * Arguments are passed by position, so swapping two parameters of the same type, such as the
     * several AppCompatTextView ones, would silently swap fields with no compile error.
     */
    private OrderFinishBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton button, @NonNull AppCompatImageView bonusesEditIcon,
            @NonNull AppCompatImageView editTotalCostIcon, @NonNull AppCompatImageView payTypeIcon,
            @NonNull LinearLayoutCompat receiptLayout, @NonNull LinearLayoutCompat streetsLayout,
            @NonNull RelativeLayout bonusesLayout, @NonNull RelativeLayout totalLayout,
            @NonNull AppCompatTextView bonusesValue, @NonNull AppCompatTextView payLabel,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView toPayCost,
            @NonNull AppCompatTextView totalCostValue) {
        this.rootView = rootView;
        this.button = button;
        this.bonusesEditIcon = bonusesEditIcon;
        this.editTotalCostIcon = editTotalCostIcon;
        this.payTypeIcon = payTypeIcon;
        this.receiptLayout = receiptLayout;
        this.streetsLayout = streetsLayout;
        this.bonusesLayout = bonusesLayout;
        this.totalLayout = totalLayout;
        this.bonusesValue = bonusesValue;
        this.payLabel = payLabel;
        this.title = title;
        this.toPayCost = toPayCost;
        this.totalCostValue = totalCostValue;
    }

    /**
     * Returns the LinearLayoutCompat given to the constructor; because inflate leaves it detached,
     * callers must add it to their own container.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToParent is false, so parent, which may be null, only supplies layout params and
        // the returned tree is not yet part of any hierarchy.
        View root = inflater.inflate(R.layout.view_order_finish, parent, false);
        int id;
        missingId: {
            // Checks run strictly in this order, and the first null breaks out with id still
            // holding that view's id. For example, if rl_view_order_finish_total and
            // tv_view_order_finish_title are both missing, the break happens at the total row and
            // the exception names rl_view_order_finish_total.
            id = R.id.btn_view_order_finish;
            AppCompatButton btnViewOrderFinish = ViewBindings.findChildViewById(root, id);
            if (btnViewOrderFinish == null) {
                break missingId;
            }

            id = R.id.iv_view_order_finish_bonuses_edit;
            AppCompatImageView ivViewOrderFinishBonusesEdit = ViewBindings.findChildViewById(root, id);
            if (ivViewOrderFinishBonusesEdit == null) {
                break missingId;
            }

            id = R.id.iv_view_order_finish_edit_total_cost;
            AppCompatImageView ivViewOrderFinishEditTotalCost = ViewBindings.findChildViewById(root, id);
            if (ivViewOrderFinishEditTotalCost == null) {
                break missingId;
            }

            id = R.id.iv_view_order_finish_pay_type;
            AppCompatImageView ivViewOrderFinishPayType = ViewBindings.findChildViewById(root, id);
            if (ivViewOrderFinishPayType == null) {
                break missingId;
            }

            id = R.id.ll_view_order_finish_receipt;
            LinearLayoutCompat llViewOrderFinishReceipt = ViewBindings.findChildViewById(root, id);
            if (llViewOrderFinishReceipt == null) {
                break missingId;
            }

            id = R.id.ll_view_order_finish_streets;
            LinearLayoutCompat llViewOrderFinishStreets = ViewBindings.findChildViewById(root, id);
            if (llViewOrderFinishStreets == null) {
                break missingId;
            }

            id = R.id.rl_view_order_finish_bonuses;
            RelativeLayout rlViewOrderFinishBonuses = ViewBindings.findChildViewById(root, id);
            if (rlViewOrderFinishBonuses == null) {
                break missingId;
            }

            id = R.id.rl_view_order_finish_total;
            RelativeLayout rlViewOrderFinishTotal = ViewBindings.findChildViewById(root, id);
            if (rlViewOrderFinishTotal == null) {
                break missingId;
            }

            // The bonuses label's presence is enforced here, so a layout variant without it fails
            // inflation with this label's name.
            id = R.id.tv_view_order_finish_bonuses_label;
            AppCompatTextView tvViewOrderFinishBonusesLabel = ViewBindings.findChildViewById(root, id);
            if (tvViewOrderFinishBonusesLabel == null) {
                break missingId;
            }

            id = R.id.tv_view_order_finish_bonuses_value;
            AppCompatTextView tvViewOrderFinishBonusesValue = ViewBindings.findChildViewById(root, id);
            if (tvViewOrderFinishBonusesValue == null) {
                break missingId;
            }

            // Minimum cost views are optional in the layout and may be absent
            AppCompatTextView tvViewOrderFinishMinCostLabel = ViewBindings.findChildViewById(root,
                    R.id.tv_view_order_finish_min_cost_label);
            // None of these four lookups assigns id or breaks, so a null result simply stays in
            // its local variable and never reaches the exception path.
            AppCompatTextView tvViewOrderFinishMinCostLabel1 = ViewBindings.findChildViewById(root,
                    R.id.tv_view_order_finish_min_cost_label1);
            AppCompatTextView tvViewOrderFinishMinCostValue = ViewBindings.findChildViewById(root,
                    R.id.tv_view_order_finish_min_cost_value);
            AppCompatTextView tvViewOrderFinishMinCostValue2 = ViewBindings.findChildViewById(root,
                    R.id.tv_view_order_finish_min_cost_value2);

            // id is set again before this check, so a missing pay label is reported under its own
            // name, not under the last required id checked before the minimum-cost lookups.
            id = R.id.tv_view_order_finish_pay_label;
            AppCompatTextView tvViewOrderFinishPayLabel = ViewBindings.findChildViewById(root, id);
            if (tvViewOrderFinishPayLabel == null) {
                break missingId;
            }

            id = R.id.tv_view_order_finish_title;
            AppCompatTextView tvViewOrderFinishTitle = ViewBindings.findChildViewById(root, id);
            if (tvViewOrderFinishTitle == null) {
                break missingId;
            }

            id = R.id.tv_view_order_finish_to_pay_cost;
            AppCompatTextView tvViewOrderFinishToPayCost = ViewBindings.findChildViewById(root, id);
            if (tvViewOrderFinishToPayCost == null) {
                break missingId;
            }

            id = R.id.tv_view_order_finish_total_cost_label;
            AppCompatTextView tvViewOrderFinishTotalCostLabel = ViewBindings.findChildViewById(root, id);
            if (tvViewOrderFinishTotalCostLabel == null) {
                break missingId;
            }

            id = R.id.tv_view_order_finish_total_cost_value;
            AppCompatTextView tvViewOrderFinishTotalCostValue = ViewBindings.findChildViewById(root, id);
            if (tvViewOrderFinishTotalCostValue == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayoutCompat, or a
            // ClassCastException is thrown; each argument was checked non-null above and must
            // follow the constructor's parameter order.
            return new OrderFinishBinding((LinearLayoutCompat) root, btnViewOrderFinish,
                    ivViewOrderFinishBonusesEdit, ivViewOrderFinishEditTotalCost,
                    ivViewOrderFinishPayType, llViewOrderFinishReceipt, llViewOrderFinishStreets,
                    rlViewOrderFinishBonuses, rlViewOrderFinishTotal, tvViewOrderFinishBonusesValue,
                    tvViewOrderFinishPayLabel, tvViewOrderFinishTitle, tvViewOrderFinishToPayCost,
                    tvViewOrderFinishTotalCostValue);
        }
        // Only reachable through a break. The id left by the failed check becomes its full
        // resource name, so the message names the first missing view in check order.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
