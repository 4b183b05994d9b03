/*
 * Connects an inflated step-two layout to a FRegStep2 instance by looking up each view by id,
 * storing it in the fragment's fields and attaching click listeners that call the fragment's
 * handler methods. The constructor does all the binding in one pass over the root view. unbind
 * undoes it: it clears the fragment fields and detaches every listener. The private view fields
 * exist only so that unbind can reach the clickable views again. Call unbind at most once per
 * binding, because a second call throws.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class FRegStep2_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is non-null from construction until unbind, and null marks the
     * binding as cleared.
     */
    private FRegStep2 target;
    /**
     * Each field below holds a view that received a click listener, so that unbind can detach it.
     * The four frame views at the end have no matching field on the fragment and are kept only
     * here.
     */
    private View blokEditClickView;
    private View imageFlagView;
    private View stepTwoRegNumView;
    private View sendStepTwoButtonView;
    private View textStepTwoRegNumView;
    private View activityImageFlagView;
    private View activityRegNumImageView;
    private View stepTwoBrandsFrameView;
    private View stepTwoModelsFrameView;
    private View stepTwoColorsFrameView;
    private View stepTwoBodyTypesFrameView;

    @UiThread
    public FRegStep2_ViewBinding(FRegStep2 fRegStep2, View view) {
        target = fRegStep2;
        fRegStep2.activityKeyboardview = (LinearLayout) Utils.findRequiredViewAsType(view, (int) R.id.activity_keyboardview, "field 'activityKeyboardview'", LinearLayout.class);
        // Four views route clicks to setNewMask, each through its own listener instance: this edit
        // block, image_flag, activityImageFlag and activityRegNumImage.
        View blokEditClick = Utils.findRequiredView(view, (int) R.id.blok_edit_click, "field 'blokEditClick' and method 'setNewMask'");
        fRegStep2.blokEditClick = (LinearLayout) Utils.castView(blokEditClick, (int) R.id.blok_edit_click, "field 'blokEditClick'", LinearLayout.class);
        blokEditClickView = blokEditClick;
        blokEditClick.setOnClickListener(new FRegStep2_ViewBinding$BlokEditClickListener(fRegStep2));
        // The description strings only feed the library's error messages. Renaming a fragment
        // field without updating them changes nothing at runtime, but the messages would then name
        // the wrong member.
        View imageFlag = Utils.findRequiredView(view, (int) R.id.image_flag, "field 'image_flag' and method 'setNewMask'");
        fRegStep2.image_flag = (ImageView) Utils.castView(imageFlag, (int) R.id.image_flag, "field 'image_flag'", ImageView.class);
        imageFlagView = imageFlag;
        imageFlag.setOnClickListener(new FRegStep2_ViewBinding$ImageFlagClickListener(fRegStep2));
        fRegStep2.stepTwoYear = (Spinner) Utils.findRequiredViewAsType(view, (int) R.id.step_two_year, "field 'stepTwoYear'", Spinner.class);
        fRegStep2.stepTwoBrands = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.step_two_brands, "field 'stepTwoBrands'", TextView.class);
        fRegStep2.stepTwoModels = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.step_two_models, "field 'stepTwoModels'", TextView.class);
        fRegStep2.stepTwoColors = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.step_two_colors, "field 'stepTwoColors'", TextView.class);
        // Tapping the registration-number EditText calls initEdit. Tapping its label, bound below,
        // calls focusEdit instead.
        View stepTwoRegNum = Utils.findRequiredView(view, (int) R.id.step_two_reg_num, "field 'stepTwoRegNum' and method 'initEdit'");
        fRegStep2.stepTwoRegNum = (EditText) Utils.castView(stepTwoRegNum, (int) R.id.step_two_reg_num, "field 'stepTwoRegNum'", EditText.class);
        stepTwoRegNumView = stepTwoRegNum;
        stepTwoRegNum.setOnClickListener(new FRegStep2_ViewBinding$RegNumClickListener(fRegStep2));
        fRegStep2.stepTwoBodyTypes = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.step_two_body_types, "field 'stepTwoBodyTypes'", TextView.class);
        View sendStepTwoButton = Utils.findRequiredView(view, (int) R.id.send_step_two_button, "field 'sendStepTwoButton' and method 'sendStepTwoButton'");
        fRegStep2.sendStepTwoButton = (Button) Utils.castView(sendStepTwoButton, (int) R.id.send_step_two_button, "field 'sendStepTwoButton'", Button.class);
        sendStepTwoButtonView = sendStepTwoButton;
        sendStepTwoButton.setOnClickListener(new FRegStep2_ViewBinding$SendStepTwoClickListener(fRegStep2));
        fRegStep2.stepTwoScroll = (ScrollView) Utils.findRequiredViewAsType(view, (int) R.id.step_two_scroll, "field 'stepTwoScroll'", ScrollView.class);
        View textStepTwoRegNum = Utils.findRequiredView(view, (int) R.id.text_step_two_reg_num, "field 'textStepTwoRegNum' and method 'focusEdit'");
        fRegStep2.textStepTwoRegNum = (TextView) Utils.castView(textStepTwoRegNum, (int) R.id.text_step_two_reg_num, "field 'textStepTwoRegNum'", TextView.class);
        textStepTwoRegNumView = textStepTwoRegNum;
        textStepTwoRegNum.setOnClickListener(new FRegStep2_ViewBinding$TextRegNumClickListener(fRegStep2));
        // The two images bound next also call setNewMask, so all four setNewMask views behave the
        // same on click.
        View activityImageFlag = Utils.findRequiredView(view, (int) R.id.activity_image_flag, "field 'activityImageFlag' and method 'setNewMask'");
        fRegStep2.activityImageFlag = (ImageView) Utils.castView(activityImageFlag, (int) R.id.activity_image_flag, "field 'activityImageFlag'", ImageView.class);
        activityImageFlagView = activityImageFlag;
        activityImageFlag.setOnClickListener(new FRegStep2_ViewBinding$ActivityImageFlagClickListener(fRegStep2));
        View activityRegNumImage = Utils.findRequiredView(view, (int) R.id.activity_reg_num_image, "field 'activityRegNumImage' and method 'setNewMask'");
        fRegStep2.activityRegNumImage = (ImageView) Utils.castView(activityRegNumImage, (int) R.id.activity_reg_num_image, "field 'activityRegNumImage'", ImageView.class);
        activityRegNumImageView = activityRegNumImage;
        activityRegNumImage.setOnClickListener(new FRegStep2_ViewBinding$ActivityRegNumImageClickListener(fRegStep2));
        (stepTwoBrandsFrameView = Utils.findRequiredView(view, (int) R.id.step_two_brands_frame, "method 'onStepTwoBrandsFrame'")).setOnClickListener(new FRegStep2_ViewBinding$BrandsFrameClickListener(fRegStep2));
        (stepTwoModelsFrameView = Utils.findRequiredView(view, (int) R.id.step_two_models_frame, "method 'onStepTwoModelsFrame'")).setOnClickListener(new FRegStep2_ViewBinding$ModelsFrameClickListener(fRegStep2));
        (stepTwoColorsFrameView = Utils.findRequiredView(view, (int) R.id.step_two_colors_frame, "method 'onStepTwoColorsFrame'")).setOnClickListener(new FRegStep2_ViewBinding$ColorsFrameClickListener(fRegStep2));
        (stepTwoBodyTypesFrameView = Utils.findRequiredView(view, (int) R.id.step_two_body_types_frame, "method 'onStepTwoBodyTypesFrame'")).setOnClickListener(new FRegStep2_ViewBinding$BodyTypesFrameClickListener(fRegStep2));
    }

    /**
     * The fragment fields are cleared first and the listeners are removed afterwards. Once the
     * listeners are gone, the views no longer hold listener objects that point back to the
     * fragment.
     */
    @Override
    public final void unbind() {
        FRegStep2 fRegStep2 = target;
        // A null target means unbind already ran. A second call fails here rather than
        // dereferencing the cleared view fields below.
        if (fRegStep2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the work below, so the binding is marked as cleared even if a
        // later step throws.
        target = null;
        fRegStep2.activityKeyboardview = null;
        fRegStep2.blokEditClick = null;
        fRegStep2.image_flag = null;
        fRegStep2.stepTwoYear = null;
        fRegStep2.stepTwoBrands = null;
        fRegStep2.stepTwoModels = null;
        fRegStep2.stepTwoColors = null;
        fRegStep2.stepTwoRegNum = null;
        fRegStep2.stepTwoBodyTypes = null;
        fRegStep2.sendStepTwoButton = null;
        fRegStep2.stepTwoScroll = null;
        fRegStep2.textStepTwoRegNum = null;
        fRegStep2.activityImageFlag = null;
        fRegStep2.activityRegNumImage = null;
        // setOnClickListener(null) detaches the debouncing listener. Nulling the field then drops
        // this binding's own reference to the view.
        blokEditClickView.setOnClickListener(null);
        blokEditClickView = null;
        imageFlagView.setOnClickListener(null);
        imageFlagView = null;
        stepTwoRegNumView.setOnClickListener(null);
        stepTwoRegNumView = null;
        sendStepTwoButtonView.setOnClickListener(null);
        sendStepTwoButtonView = null;
        textStepTwoRegNumView.setOnClickListener(null);
        textStepTwoRegNumView = null;
        activityImageFlagView.setOnClickListener(null);
        activityImageFlagView = null;
        activityRegNumImageView.setOnClickListener(null);
        activityRegNumImageView = null;
        stepTwoBrandsFrameView.setOnClickListener(null);
        stepTwoBrandsFrameView = null;
        stepTwoModelsFrameView.setOnClickListener(null);
        stepTwoModelsFrameView = null;
        stepTwoColorsFrameView.setOnClickListener(null);
        stepTwoColorsFrameView = null;
        stepTwoBodyTypesFrameView.setOnClickListener(null);
        stepTwoBodyTypesFrameView = null;
    }
}
