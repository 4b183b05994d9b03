/*
 * Holds the second registration step: car brand, model, colour, body type, year and registration
 * number, all stored in the RegistrationData of the hosting activity's state. Brand, model, colour
 * and body type are chosen in list screens that openSelector opens with modes 1 to 4. The year
 * comes from a spinner. The number is typed on a custom keyboard and formatted by a
 * MaskTextWatcher, both driven by the mask of state.selected. nextMode, from the arguments or set
 * by openYearPicker, tells onResume or the year listener which follow-up to run once. The send
 * button moves on only when every value is set and the number is as long as the mask.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.registration.listeners.RegistrationData;
import model.CarOption;
import model.KeyboardLayoutEntry;
import app.click.MaskTextWatcher;
import app.ui.adapters.RegistrationSpinnerAdapter;

public final class FRegStep2
  extends BaseRegFragment
{
  @BindView(R.id.activity_image_flag)
  ImageView activityImageFlag;
  @BindView(R.id.activity_keyboardview)
  LinearLayout activityKeyboardview;
  @BindView(R.id.activity_reg_num_image)
  ImageView activityRegNumImage;
  @BindView(R.id.blok_edit_click)
  LinearLayout blokEditClick;
  @BindView(R.id.image_flag)
  ImageView image_flag;
  /**
   * Copied from the selected format in applyMask. showKeyboardFor indexes into it, so it must be
   * set before any keyboard is shown.
   */
  private String maskPattern;
  /**
   * Comes from the reqFocus argument. onResume focuses the number field once and then clears this
   * flag.
   */
  private boolean requestFocusOnResume = false;
  /**
   * Pending follow-up: -1 means none, 1 to 4 open that selector, 5 makes sure a format exists and
   * focuses the number, and 6 only scrolls. openYearPicker also sets 4 so a year pick continues to
   * body types.
   */
  private int nextMode = -1;
  /**
   * Layout last handed to RegNumKeyboardHelper. toggleKeyboard reads it to switch between the
   * digit keyboard and the format's keyboard.
   */
  private int keyboardResId;
  /**
   * Latest keyboard helper. Each keyboard change builds a new one, and onPause hides it.
   */
  private RegNumKeyboardHelper helper;
  /**
   * Kept so applyMask can remove the old watcher before adding a new one, which leaves exactly one
   * attached.
   */
  private MaskTextWatcher maskWatcher;
  @BindView(R.id.send_step_two_button)
  Button sendStepTwoButton;
  /**
   * Reused by scrollToBottom and cancelled in onDestroyView.
   */
  private CountDownTimer scrollTimer;
  @BindView(R.id.step_two_body_types)
  TextView stepTwoBodyTypes;
  @BindView(R.id.step_two_brands)
  TextView stepTwoBrands;
  @BindView(R.id.step_two_colors)
  TextView stepTwoColors;
  @BindView(R.id.step_two_models)
  TextView stepTwoModels;
  @BindView(R.id.step_two_reg_num)
  EditText stepTwoRegNum;
  @BindView(R.id.step_two_scroll)
  ScrollView stepTwoScroll;
  @BindView(R.id.step_two_year)
  Spinner stepTwoYear;
  @BindView(R.id.text_step_two_reg_num)
  TextView textStepTwoRegNum;
  /**
   * The activity's shared state: selected is the plate format and dataSource holds the values
   * shared with step one.
   */
  private RegNumState stepData;
  /**
   * Index 0 is the prompt, followed by the current year and the 116 years before it.
   */
  private ArrayList<String> yearOptions;
  
  // 6 is the IME "done" action
  public static void onRegNumAction(FRegStep2 step, int actionId)
  {
    // Opening the spinner also sets nextMode to 4, so a year pick goes on to body types.
    if (actionId == EditorInfo.IME_ACTION_DONE)
    {
      step.openYearPicker();
      if (step.isFormComplete()) {
        step.sendStepTwoButton.setBackgroundResource(R.color.login_separator);
      } else {
        step.sendStepTwoButton.setBackgroundResource(R.color.bg_disabled_night);
      }
    }
  }
  
  // Opens the mask selection dialog when neither a number nor a mask is present
  private boolean requestMaskIfMissing()
  {
    // A typed number without a format skips the dialog. applyMask then does nothing, because
    // selected is null.
    if ((stepTwoRegNum.getText().toString().length() == 0) && (stepData.selected == null))
    {
      new RegNumDialog((ActivityRegistration)getActivity()).showDialog();
      // True makes onResume stop early, which leaves nextMode at 5, so the same check runs on the
      // next resume.
      return true;
    }
    applyMask();
    return false;
  }
  
  private void applyMask()
  {
    KeyboardLayoutEntry format = stepData.selected;
    if (format != null)
    {
      String mask = maskPattern = format.mask;
      // applyMask runs on every onResume, so without this removal several watchers would format
      // the same text.
      if (maskWatcher != null) {
        stepTwoRegNum.removeTextChangedListener(maskWatcher);
      }
      MaskTextWatcher watcher = maskWatcher = new MaskTextWatcher(mask);
      stepTwoRegNum.addTextChangedListener(watcher);
      int flagResId = stepData.selected.flagResId;
      // Android never uses 0 as a resource id, so only positive ids are applied.
      if (flagResId > 0)
      {
        image_flag.setImageResource(flagResId);
        activityImageFlag.setImageResource(stepData.selected.flagResId);
      }
      int plateImageResId = stepData.selected.imageResId;
      if (plateImageResId > 0) {
        activityRegNumImage.setImageResource(plateImageResId);
      }
      updateKeyboard();
      // The hint shows the mask with sample characters in place of the placeholders
      String hint = stepData.selected.mask.replace("#", "5").replace("U", "A");
      // For a mask of ##UUU## the hint reads 55AAA55.
      stepTwoRegNum.setHint(hint);
      image_flag.setVisibility(View.VISIBLE);
      // Once a format is applied, the flag is shown and blokEditClick is hidden.
      blokEditClick.setVisibility(View.GONE);
    }
  }
  
  private void openSelector(int mode)
  {
    // The typed number is saved before leaving, so onResume can put it back.
    stepData.dataSource.regNumber = stepTwoRegNum.getText().toString();
    ActivityRegistration registration = (ActivityRegistration)requireActivity();
    // No list screen is opened while the activity is closing.
    if (registration.isFinishing()) {
      return;
    }
    registration.showListStep(mode);
  }
  
  private boolean isFormComplete()
  {
    // Every completeness check also copies the current text into dataSource as a side effect.
    stepData.dataSource.regNumber = stepTwoRegNum.getText().toString();
    RegistrationData data = stepData.dataSource;
    // Only presence is tested here. sendStepTwoButton separately requires the number to be as long
    // as the mask.
    return (data.brand != null) && (data.model != null) && (data.color != null) && (data.bodyType != null) && (data.year != null) && (data.regNumber != null) && (!"".equals(data.regNumber));
  }
  
  @Override
  public final void showError(String message)
  {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
  }
  
  @OnClick({2131363150})
  void focusEdit()
  {
    stepTwoRegNum.requestFocus();
    scrollToBottom();
  }
  
  @OnClick({2131363104})
  void initEdit()
  {
    requestMaskIfMissing();
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The arguments must be set. A missing nextMode key reads as 0, which onResume passes to
    // openSelector.
    nextMode = getArguments().getInt("nextMode");
    requestFocusOnResume = getArguments().getBoolean("reqFocus");
    // This is the same state object step one writes into, so values carry between the steps.
    stepData = ((ActivityRegistration)getActivity()).state;
  }
  
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.f_reg_step_2, container, false);
    ButterKnife.bind(this, view);
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    yearOptions = new ArrayList<>();
    yearOptions.add(getResources().getString(R.string.reg_select_year));
    // With current year Y the list is the prompt, then Y, Y-1 and so on down to Y-116. Position p
    // above 0 stands for Y-(p-1).
    for (int offset = 0; offset < 117; offset++) {
      yearOptions.add(String.valueOf(currentYear - offset));
    }
    int color = ContextCompat.getColor(getActivity(), R.color.night_text_secondary);
    ActivityRegistration activity = (ActivityRegistration)getActivity();
    ArrayAdapter<String> adapter = new RegistrationSpinnerAdapter(activity, yearOptions, color);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    stepTwoYear.setAdapter(adapter);
    stepTwoYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id)
      {
        // Position 0 is the "select year" prompt
        if (position == 0) {
          return;
        }
        // Stored as the list's own string, so onResume can find it again with indexOf.
        stepData.dataSource.year = yearOptions.get(position);
        // A year picked after openYearPicker leads straight to the body-type list. Any pending
        // mode is cleared afterwards.
        if (nextMode == 4) {
          openSelector(4);
        }
        nextMode = -1;
        sendStepTwoButton.setBackgroundResource(isFormComplete() ? R.color.login_separator : R.color.bg_disabled_night);
      }
      
      @Override
      public final void onNothingSelected(AdapterView<?> parent) {}
    });
    stepTwoRegNum.setOnEditorActionListener(new EditorActionDispatcher(this, 2));
    return view;
  }
  
  @Override
  public final void onDestroyView()
  {
    // Stops a pending scroll, so onFinish does not touch a view that is being destroyed.
    if (scrollTimer != null) {
      scrollTimer.cancel();
    }
    requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    super.onDestroyView();
  }
  
  @Override
  public final void onPause()
  {
    super.onPause();
    // helper exists only after a keyboard has been shown.
    if (helper != null) {
      helper.hideKeyboard();
    }
    // Saved here because onResume rewrites the field from dataSource.
    stepData.dataSource.regNumber = stepTwoRegNum.getText().toString();
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    // Runs before the setText below, so the restored number passes through the new mask watcher.
    applyMask();
    CarOption brand = stepData.dataSource.brand;
    stepTwoBrands.setText(brand != null ? brand.name : "");
    CarOption model = stepData.dataSource.model;
    stepTwoModels.setText(model != null ? model.name : "");
    CarOption carColor = stepData.dataSource.color;
    stepTwoColors.setText(carColor != null ? carColor.name : "");
    CarOption bodyType = stepData.dataSource.bodyType;
    stepTwoBodyTypes.setText(bodyType != null ? bodyType.name : "");
    String year = stepData.dataSource.year;
    if (year != null) {
      stepTwoYear.setSelection(yearOptions.indexOf(year));
    }
    String regNumber = stepData.dataSource.regNumber;
    stepTwoRegNum.setText(regNumber == null ? "" : regNumber);
    String regNumberText = stepData.dataSource.regNumber;
    textStepTwoRegNum.setText(regNumberText != null ? regNumberText : "");
    sendStepTwoButton.setBackgroundResource(isFormComplete() ? R.color.login_separator : R.color.bg_disabled_night);
    if (requestFocusOnResume)
    {
      stepTwoRegNum.requestFocus();
      requestFocusOnResume = false;
    }
    // The pending mode runs once and is cleared below. The exception is mode 5 when the format
    // dialog had to open.
    int mode = nextMode;
    if (mode != -1)
    {
      if (mode != 5)
      {
        if (mode != 6) {
          openSelector(mode);
        } else {
          scrollToBottom();
        }
      }
      else
      {
        // Mode 5: without a number or a format, the format dialog opens and the rest waits for a
        // later resume. Otherwise the number is focused and the form scrolled.
        if (requestMaskIfMissing()) {
          return;
        }
        stepTwoRegNum.requestFocus();
        scrollToBottom();
      }
      nextMode = -1;
    }
  }
  
  @OnClick({2131363097})
  void onStepTwoBodyTypesFrame()
  {
    openSelector(4);
  }
  
  @OnClick({2131363099})
  void onStepTwoBrandsFrame()
  {
    openSelector(1);
  }
  
  @OnClick({2131363101})
  void onStepTwoColorsFrame()
  {
    openSelector(3);
  }
  
  @OnClick({2131363103})
  void onStepTwoModelsFrame()
  {
    // The model list needs a brand, so without one only an error toast appears.
    if (stepData.dataSource.brand == null)
    {
      showError(getResources().getString(R.string.error_brand));
      return;
    }
    openSelector(2);
  }
  
  // Picks the keyboard for the mask position of the last entered character
  final void updateKeyboard()
  {
    int length = stepTwoRegNum.getText().length();
    // If the text is longer than the mask, charAt throws StringIndexOutOfBoundsException, a
    // subclass of IndexOutOfBoundsException, and the keyboard for slot 0 is used.
    try
    {
      if (length == 0)
      {
        showKeyboardFor(0);
      }
      else
      {
        // For the text AB1 this gives slot 2, the mask position of the last character.
        length--;
        showKeyboardFor(length);
      }
    }
    catch (IndexOutOfBoundsException e)
    {
      showKeyboardFor(0);
    }
  }
  
  final void toggleKeyboard()
  {
    // A selected format is needed when switching away from the digit keyboard.
    KeyboardLayoutEntry format = stepData.selected;
    int layoutResId = R.xml.number_kbd;
    // From the digit keyboard this switches to the format's keyboard. From any other layout it
    // switches back to digits.
    if (keyboardResId == R.xml.number_kbd) {
      layoutResId = format.keyboardResId;
    }
    keyboardResId = layoutResId;
    (helper = new RegNumKeyboardHelper(this, layoutResId, maskPattern)).showKeyboard(stepTwoRegNum);
  }
  
  @OnClick({2131363045})
  void sendStepTwoButton()
  {
    if (isFormComplete())
    {
      if (requireActivity().isFinishing()) {
        return;
      }
      // The typed text must be exactly as long as the mask. For example, ##UUU## needs 7
      // characters.
      if (stepData.selected.mask.length() != stepTwoRegNum.getText().length())
      {
        showError(getResources().getString(R.string.error_reg_num_avto));
        return;
      }
      ((ActivityRegistration)requireActivity()).showStep3();
      return;
    }
    // For an incomplete form the button is shown as disabled and a general error appears.
    sendStepTwoButton.setBackgroundResource(R.color.bg_disabled_night);
    showError(getResources().getString(R.string.error_count_edit));
  }
  
  @OnClick({2131362445, 2131361928, 2131361884, 2131361882})
  void setNewMask()
  {
    // The field is emptied so no text typed for the old mask stays in it.
    stepTwoRegNum.setText("");
    new RegNumDialog((ActivityRegistration)getActivity()).showDialog();
  }
  
  // '#' in the mask stands for a digit, anything else uses the mask's own keyboard
  final void showKeyboardFor(int position)
  {
    KeyboardLayoutEntry format = stepData.selected;
    int layoutResId;
    // With a mask of #UU, slot 0 gives number_kbd, and slots 1 and 2 give the format's
    // keyboardResId.
    if ("#".equals(String.valueOf(maskPattern.charAt(position)))) {
      layoutResId = R.xml.number_kbd;
    } else {
      layoutResId = format.keyboardResId;
    }
    keyboardResId = layoutResId;
    (helper = new RegNumKeyboardHelper(this, layoutResId, maskPattern)).showKeyboard(stepTwoRegNum);
  }
  
  final void openYearPicker()
  {
    // performClick opens the spinner's list. nextMode 4 makes the year listener continue to the
    // body-type selector.
    stepTwoYear.performClick();
    nextMode = 4;
  }
  
  final void scrollToBottom()
  {
    // An existing timer is restarted rather than recreated, so calls within 200 ms end in a single
    // scroll.
    if (scrollTimer != null)
    {
      scrollTimer.cancel();
      scrollTimer.start();
      return;
    }
    (scrollTimer = new CountDownTimer(200L, 100L)
    {
      @Override
      public final void onFinish()
      {
        stepTwoScroll.scrollBy(0, 1000);
      }
      
      @Override
      public final void onTick(long millisUntilFinished) {}
    }).start();
  }
}
