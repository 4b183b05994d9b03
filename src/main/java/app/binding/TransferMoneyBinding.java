/*
 * Inflates view_transfer_money, whose root is a CoordinatorLayout, and checks that its app bar,
 * buttons, cards, inputs, toolbar and labels are present. Lookups run in a fixed order, and the
 * first absent required ID ends the labelled block with a NullPointerException naming it. The
 * guideline lookup is the only one that tolerates absence. The binding keeps only the root,
 * returned by getRoot, so callers reach the children through it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class TransferMoneyBinding implements ViewBinding {
    /**
     * Set once from the cast root in inflate and the only state this binding holds.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    private TransferMoneyBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static TransferMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToParent is false, so parent only supplies layout params and the caller attaches
        // the view later.
        View root = inflater.inflate(R.layout.view_transfer_money, parent, false);
        int id;
        // id tracks the ID being checked, so after a break it names the failing view. With both
        // the continue button and the amount card absent, the message names
        // btn_fragment_transfer_money_continue.
        missingId:
        {
            id = R.id.abl_fragment_transfer_money;
            AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }

            // Checked as a Button, while the next control further down is a FloatingActionButton.
            // A view of another type under either ID throws ClassCastException at assignment
            // instead of the missing-view error.
            id = R.id.btn_fragment_transfer_money_continue;
            Button continueButton = ViewBindings.findChildViewById(root, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.cv_fragment_transfer_money_amount;
            CardView amountCard = ViewBindings.findChildViewById(root, id);
            if (amountCard == null) {
                break missingId;
            }

            id = R.id.cv_fragment_transfer_money_driver;
            CardView driverCard = ViewBindings.findChildViewById(root, id);
            if (driverCard == null) {
                break missingId;
            }

            id = R.id.cv_fragment_transfer_money_driver_name;
            CardView driverNameCard = ViewBindings.findChildViewById(root, id);
            if (driverNameCard == null) {
                break missingId;
            }

            id = R.id.et_fragment_transfer_money_amount;
            EditText amountInput = ViewBindings.findChildViewById(root, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.et_fragment_transfer_money_driver;
            EditText driverInput = ViewBindings.findChildViewById(root, id);
            if (driverInput == null) {
                break missingId;
            }

            // The guideline is optional in the layout, so its absence is not an error
            Guideline guideline = ViewBindings.findChildViewById(root, R.id.gl_fragment_transfer_money);

            // id is set again here because the guideline lookup above neither updates it nor
            // breaks.
            id = R.id.ib_fragment_transfer_money_next;
            FloatingActionButton nextButton = ViewBindings.findChildViewById(root, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.toolbar_fragment_transfer;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_fragment_transfer_money_amount_label;
            TextView amountLabel = ViewBindings.findChildViewById(root, id);
            if (amountLabel == null) {
                break missingId;
            }

            id = R.id.tv_fragment_transfer_money_driver_label;
            TextView driverLabel = ViewBindings.findChildViewById(root, id);
            if (driverLabel == null) {
                break missingId;
            }

            id = R.id.tv_fragment_transfer_money_driver_name_label;
            TextView driverNameLabel = ViewBindings.findChildViewById(root, id);
            if (driverNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_fragment_transfer_money_driver_name_value;
            TextView driverNameValue = ViewBindings.findChildViewById(root, id);
            if (driverNameValue == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout runs only after every required lookup, so a missing
            // child is reported before a wrong root type.
            return new TransferMoneyBinding((CoordinatorLayout) root);
        }

        // Reached only by a break. getResourceName converts the numeric ID into its resource name
        // for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
