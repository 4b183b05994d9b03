/*
 * Wraps one row view of a template list. bind looks up each required child by ID in a fixed order,
 * then either builds an instance holding the radio button, the two text views and three tap-area
 * views, or throws an error naming the first ID it could not find. The row's root must be a
 * ConstraintLayout. The delete icon, the edit icon and the inner linear layout must also exist,
 * but they are only checked and never kept, so callers reach them only through getRoot().
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton rbItemTemplate;

  @NonNull
  public final AppCompatTextView tvItemTemplateDescription;

  @NonNull
  public final AppCompatTextView tvItemTemplateName;

  @NonNull
  public final View vItemDeleteClickArea;

  @NonNull
  public final View vItemEditClickArea;

  @NonNull
  public final View vItemTemplateClickArea;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned non-null; every public field therefore holds a real view.
   */
  private ItemTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton rbItemTemplate,
      @NonNull AppCompatTextView tvItemTemplateDescription,
      @NonNull AppCompatTextView tvItemTemplateName, @NonNull View vItemDeleteClickArea,
      @NonNull View vItemEditClickArea, @NonNull View vItemTemplateClickArea) {
    this.rootView = rootView;
    this.rbItemTemplate = rbItemTemplate;
    this.tvItemTemplateDescription = tvItemTemplateDescription;
    this.tvItemTemplateName = tvItemTemplateName;
    this.vItemDeleteClickArea = vItemDeleteClickArea;
    this.vItemEditClickArea = vItemEditClickArea;
    this.vItemTemplateClickArea = vItemTemplateClickArea;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Works on a view that is already inflated, so it inflates nothing and attaches nothing; a root
   * lacking a required child fails on every call.
   */
  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, which after a break is the one that came back null,
    // so the error names exactly that view.
    int id;
    missingId: {
      id = R.id.iv_item_template_delete;
      AppCompatImageView ivItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_item_template_edit;
      AppCompatImageView ivItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivItemEdit == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      // The cast comes after the first three checks, so a missing icon or layout is reported
      // before a root of the wrong class would raise ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rb_item_template;
      AppCompatRadioButton rbItemTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rbItemTemplate == null) {
        break missingId;
      }

      id = R.id.tv_item_template_description;
      AppCompatTextView tvItemTemplateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTemplateDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_template_name;
      AppCompatTextView tvItemTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTemplateName == null) {
        break missingId;
      }

      id = R.id.v_item_delete_click_area;
      View vItemDeleteClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vItemDeleteClickArea == null) {
        break missingId;
      }

      id = R.id.v_item_edit_click_area;
      View vItemEditClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vItemEditClickArea == null) {
        break missingId;
      }

      id = R.id.v_item_template_click_area;
      View vItemTemplateClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vItemTemplateClickArea == null) {
        break missingId;
      }

      return new ItemTemplateBinding(root, rbItemTemplate,
          tvItemTemplateDescription, tvItemTemplateName, vItemDeleteClickArea, vItemEditClickArea,
          vItemTemplateClickArea);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message;
    // for example, when the radio button is absent the message ends in id/rb_item_template.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
