/*
 * Inflates the filter editor layout and hands back typed references to its save button, the four
 * edit icons, the three switches and the text views for the name, cost, distance and payment type
 * rows. The static inflate method is the only way to build an instance. It looks up each expected
 * child by ID in a fixed order and stops at the first one that is not found. When every child is
 * present, it casts them and passes them to the private constructor, which just stores them. A
 * missing child makes inflate throw with that child's resource name, and getRoot returns the
 * scroll view at the top of the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * View binding for the view_filter_editor layout.
 */
public final class FilterEditorBinding implements ViewBinding {

    /**
     * Root of the inflated layout. It is cast from the inflater's result, so the layout's top
     * element must be a NestedScrollView or inflate throws ClassCastException.
     */
    @NonNull
    private final NestedScrollView root;
    /**
     * Bound to btn_filter_editor_save, the first child inflate looks up; its absence is reported
     * before any other.
     */
    @NonNull
    public final Button saveButton;
    /**
     * Each filter row has its own edit icon: max distance, min cost, name and payment type, bound
     * to the matching iv_filter_editor_template_*_edit IDs.
     */
    @NonNull
    public final AppCompatImageView maxDistanceEdit;
    @NonNull
    public final AppCompatImageView minCostEdit;
    @NonNull
    public final AppCompatImageView nameEdit;
    @NonNull
    public final AppCompatImageView paymentTypeEdit;
    /**
     * The three switches come from the sb_filter_editor_template_* IDs. Only max distance, min
     * cost and payment type have one; the name row has none.
     */
    @NonNull
    public final SwitchButton maxDistanceSwitch;
    @NonNull
    public final SwitchButton minCostSwitch;
    @NonNull
    public final SwitchButton paymentTypeSwitch;
    /**
     * Value view for the cost row, paired with costTitle. The distance and payment type rows
     * follow the same value and title pairing, while the name row keeps only its value view.
     */
    @NonNull
    public final AppCompatTextView cost;
    @NonNull
    public final AppCompatTextView costTitle;
    @NonNull
    public final AppCompatTextView maxDistance;
    @NonNull
    public final AppCompatTextView maxDistanceTitle;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView paymentType;
    @NonNull
    public final AppCompatTextView paymentTypeTitle;
    /**
     * Bound to tv_filter_editor_title, the only text view outside the tv_filter_editor_template_*
     * group.
     */
    @NonNull
    public final AppCompatTextView title;

    /**
     * Only inflate calls this. The parameters are positional, so the argument list in inflate must
     * keep this exact order. Two same-typed views swapped there, such as two AppCompatTextViews,
     * would still compile but bind the wrong widgets.
     */
    private FilterEditorBinding(@NonNull NestedScrollView rootView,
            @NonNull Button btnFilterEditorSave, @NonNull AppCompatImageView ivFilterEditorTemplateMaxDistanceEdit,
            @NonNull AppCompatImageView ivFilterEditorTemplateMinCostEdit, @NonNull AppCompatImageView ivFilterEditorTemplateNameEdit,
            @NonNull AppCompatImageView ivFilterEditorTemplatePaymentTypeEdit, @NonNull SwitchButton sbFilterEditorTemplateMaxDistance,
            @NonNull SwitchButton sbFilterEditorTemplateMinCost, @NonNull SwitchButton sbFilterEditorTemplatePaymentType,
            @NonNull AppCompatTextView tvFilterEditorTemplateCost, @NonNull AppCompatTextView tvFilterEditorTemplateCostTitle,
            @NonNull AppCompatTextView tvFilterEditorTemplateMaxDistance, @NonNull AppCompatTextView tvFilterEditorTemplateMaxDistanceTitle,
            @NonNull AppCompatTextView tvFilterEditorTemplateName, @NonNull AppCompatTextView tvFilterEditorTemplatePaymentType,
            @NonNull AppCompatTextView tvFilterEditorTemplatePaymentTypeTitle, @NonNull AppCompatTextView tvFilterEditorTitle) {
        this.root = rootView;
        this.saveButton = btnFilterEditorSave;
        this.maxDistanceEdit = ivFilterEditorTemplateMaxDistanceEdit;
        this.minCostEdit = ivFilterEditorTemplateMinCostEdit;
        this.nameEdit = ivFilterEditorTemplateNameEdit;
        this.paymentTypeEdit = ivFilterEditorTemplatePaymentTypeEdit;
        this.maxDistanceSwitch = sbFilterEditorTemplateMaxDistance;
        this.minCostSwitch = sbFilterEditorTemplateMinCost;
        this.paymentTypeSwitch = sbFilterEditorTemplatePaymentType;
        this.cost = tvFilterEditorTemplateCost;
        this.costTitle = tvFilterEditorTemplateCostTitle;
        this.maxDistance = tvFilterEditorTemplateMaxDistance;
        this.maxDistanceTitle = tvFilterEditorTemplateMaxDistanceTitle;
        this.name = tvFilterEditorTemplateName;
        this.paymentType = tvFilterEditorTemplatePaymentType;
        this.paymentTypeTitle = tvFilterEditorTemplatePaymentTypeTitle;
        this.title = tvFilterEditorTitle;
    }

    /**
     * @return Root NestedScrollView
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates the view_filter_editor layout without attaching it.
     *
     * @param inflater LayoutInflater
     * @param parent   ViewGroup
     * @return {@link FilterEditorBinding}
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static FilterEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params for the root view, and the
        // caller must add getRoot() to a container itself. With a null parent, the root gets no
        // layout params from its XML layout attributes.
        final var root = inflater.inflate(R.layout.view_filter_editor, parent, false);
        // Looked up before the labeled block so the first check can use it. findChildViewById
        // returns null when no child under root carries that ID.
        final var saveButton = ViewBindings.findChildViewById(root, R.id.btn_filter_editor_save);
        // Left unassigned here. Java's definite-assignment rules accept it because every path that
        // leaves the block by break sets id exactly once, and the path that falls through returns
        // instead.
        final int id;
        // Labeled block used as a forward jump. Any break debug skips the remaining lookups and
        // the return, landing on the throw below with id naming the missing view. The checks run
        // in a fixed order, so if both the save button and the title are missing, only
        // btn_filter_editor_save is reported.
        debug:
        {
            if (saveButton == null) {
                id = R.id.btn_filter_editor_save;
                break debug;
            }
            final var ivFilterEditorTemplateMaxDistanceEdit
                    = ViewBindings.findChildViewById(root, R.id.iv_filter_editor_template_max_distance_edit);
            if (ivFilterEditorTemplateMaxDistanceEdit == null) {
                id = R.id.iv_filter_editor_template_max_distance_edit;
                break debug;
            }
            final var ivFilterEditorTemplateMinCostEdit
                    = ViewBindings.findChildViewById(root, R.id.iv_filter_editor_template_min_cost_edit);
            if (ivFilterEditorTemplateMinCostEdit == null) {
                id = R.id.iv_filter_editor_template_min_cost_edit;
                break debug;
            }
            final var ivFilterEditorTemplateNameEdit
                    = ViewBindings.findChildViewById(root, R.id.iv_filter_editor_template_name_edit);
            if (ivFilterEditorTemplateNameEdit == null) {
                id = R.id.iv_filter_editor_template_name_edit;
                break debug;
            }
            final var ivFilterEditorTemplatePaymentTypeEdit
                    = ViewBindings.findChildViewById(root, R.id.iv_filter_editor_template_payment_type_edit);
            if (ivFilterEditorTemplatePaymentTypeEdit == null) {
                id = R.id.iv_filter_editor_template_payment_type_edit;
                break debug;
            }
            final var sbFilterEditorTemplateMaxDistance
                    = ViewBindings.findChildViewById(root, R.id.sb_filter_editor_template_max_distance);
            if (sbFilterEditorTemplateMaxDistance == null) {
                id = R.id.sb_filter_editor_template_max_distance;
                break debug;
            }
            final var sbFilterEditorTemplateMinCost
                    = ViewBindings.findChildViewById(root, R.id.sb_filter_editor_template_min_cost);
            if (sbFilterEditorTemplateMinCost == null) {
                id = R.id.sb_filter_editor_template_min_cost;
                break debug;
            }
            final var sbFilterEditorTemplatePaymentType
                    = ViewBindings.findChildViewById(root, R.id.sb_filter_editor_template_payment_type);
            if (sbFilterEditorTemplatePaymentType == null) {
                id = R.id.sb_filter_editor_template_payment_type;
                break debug;
            }
            final var tvFilterEditorTemplateCost
                    = ViewBindings.findChildViewById(root, R.id.tv_filter_editor_template_cost);
            if (tvFilterEditorTemplateCost == null) {
                id = R.id.tv_filter_editor_template_cost;
                break debug;
            }
            final var tvFilterEditorTemplateCostTitle
                    = ViewBindings.findChildViewById(root, R.id.tv_filter_editor_template_cost_title);
            if (tvFilterEditorTemplateCostTitle == null) {
                id = R.id.tv_filter_editor_template_cost_title;
                break debug;
            }
            final var tvFilterEditorTemplateMaxDistance
                    = ViewBindings.findChildViewById(root, R.id.tv_filter_editor_template_max_distance);
            if (tvFilterEditorTemplateMaxDistance == null) {
                id = R.id.tv_filter_editor_template_max_distance;
                break debug;
            }
            final var tvFilterEditorTemplateMaxDistanceTitle
                    = ViewBindings.findChildViewById(root, R.id.tv_filter_editor_template_max_distance_title);
            if (tvFilterEditorTemplateMaxDistanceTitle == null) {
                id = R.id.tv_filter_editor_template_max_distance_title;
                break debug;
            }
            final var tvFilterEditorTemplateName
                    = ViewBindings.findChildViewById(root, R.id.tv_filter_editor_template_name);
            if (tvFilterEditorTemplateName == null) {
                id = R.id.tv_filter_editor_template_name;
                break debug;
            }
            // The name title is checked like the others, so inflation fails without it, yet the
            // constructor receives no reference to it.
            final var tvFilterEditorTemplateNameTitle
                    = ViewBindings.findChildViewById(root, R.id.tv_filter_editor_template_name_title);
            if (tvFilterEditorTemplateNameTitle == null) {
                id = R.id.tv_filter_editor_template_name_title;
                break debug;
            }
            final var tvFilterEditorTemplatePaymentType
                    = ViewBindings.findChildViewById(root, R.id.tv_filter_editor_template_payment_type);
            if (tvFilterEditorTemplatePaymentType == null) {
                id = R.id.tv_filter_editor_template_payment_type;
                break debug;
            }
            final var tvFilterEditorTemplatePaymentTypeTitle
                    = ViewBindings.findChildViewById(root, R.id.tv_filter_editor_template_payment_type_title);
            if (tvFilterEditorTemplatePaymentTypeTitle == null) {
                id = R.id.tv_filter_editor_template_payment_type_title;
                break debug;
            }
            final var tvFilterEditorTitle = ViewBindings.findChildViewById(root, R.id.tv_filter_editor_title);
            if (tvFilterEditorTitle == null) {
                id = R.id.tv_filter_editor_title;
                break debug;
            }
            // The divider is likewise checked for presence only. As the last check, it is reported
            // only when every earlier view exists.
            final var vFilterEditorDivider = ViewBindings.findChildViewById(root, R.id.v_filter_editor_divider);
            if (vFilterEditorDivider == null) {
                id = R.id.v_filter_editor_divider;
                break debug;
            }
            // Each cast assumes the element type declared in the layout. A mismatch throws
            // ClassCastException here rather than the NullPointerException used for absent views,
            // and only after every presence check has passed.
            return new FilterEditorBinding((NestedScrollView) root, (Button) saveButton,
                    (AppCompatImageView) ivFilterEditorTemplateMaxDistanceEdit, (AppCompatImageView) ivFilterEditorTemplateMinCostEdit,
                    (AppCompatImageView) ivFilterEditorTemplateNameEdit, (AppCompatImageView) ivFilterEditorTemplatePaymentTypeEdit,
                    (SwitchButton) sbFilterEditorTemplateMaxDistance, (SwitchButton) sbFilterEditorTemplateMinCost,
                    (SwitchButton) sbFilterEditorTemplatePaymentType, (AppCompatTextView) tvFilterEditorTemplateCost,
                    (AppCompatTextView) tvFilterEditorTemplateCostTitle, (AppCompatTextView) tvFilterEditorTemplateMaxDistance,
                    (AppCompatTextView) tvFilterEditorTemplateMaxDistanceTitle, (AppCompatTextView) tvFilterEditorTemplateName,
                    (AppCompatTextView) tvFilterEditorTemplatePaymentType, (AppCompatTextView) tvFilterEditorTemplatePaymentTypeTitle,
                    (AppCompatTextView) tvFilterEditorTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the layout's id instead of a raw int. For example, a missing title yields a name
        // ending in id/tv_filter_editor_title.
        final var missingId = root.getResources().getResourceName(id);
        // Callers get a NullPointerException for any layout lacking a checked child. Nothing is
        // caught here, and the inflated root is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
