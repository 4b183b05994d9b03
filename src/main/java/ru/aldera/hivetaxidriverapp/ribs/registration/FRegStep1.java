/*
 * Holds the first registration step: last, first and middle name, residence and birth date, kept
 * in the RegistrationData owned by the hosting ActivityRegistration's state. onCreateView fills
 * the fields from that shared object, so returning to the step shows what was stored before. A
 * DatePickerDialog, opened by a tap on the date field or by that field gaining focus, sets day,
 * month and year and writes the date text. Each edit or picked date re-runs validate(false) only
 * to colour the send button. The send click runs validate(true), which marks the first empty
 * required field, and on success copies the texts into the shared data and asks the activity for
 * step two.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.Calendar;

import ru.aldera.hivetaxidriverapp.App;

import app.registration.listeners.RegistrationData;

public final class FRegStep1
  extends BaseRegFragment
  implements TextView.OnEditorActionListener
{
  /**
   * Last picked birth date. It is set to today in onCreateView and replaced on each onDateSet, and
   * the month stays zero-based as the picker gives it.
   */
  private int day;
  /**
   * Built in onCreateView, so onBB and the focus listener can show it only after the view exists.
   */
  private DatePickerDialog dateDialog;
  @BindView(R.id.reg_calendar)
  EditText vCalendar;
  @BindView(R.id.reg_first_name)
  EditText vFirstName;
  @BindView(R.id.reg_radio_group)
  RadioGroup vGender;
  @BindView(R.id.reg_last_name)
  EditText vLastName;
  @BindView(R.id.reg_middle_name)
  EditText vMiddleName;
  private int month;
  @BindView(R.id.reg_residence)
  EditText vRegResidence;
  @BindView(R.id.step_one_scroll)
  ScrollView vScroll;
  @BindView(R.id.send_step_one_button)
  Button vSendButton;
  private int year;
  /**
   * Runs when a date is confirmed: it stores the date, writes it into the field and re-checks the
   * form.
   */
  private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
  {
    @Override
    public final void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay)
    {
      year = selectedYear;
      month = selectedMonth;
      day = selectedDay;
      // Scrolls the form down by up to 1000 pixels, and ScrollView stops at the end of its
      // content.
      vScroll.scrollBy(0, 1000);
      showSelectedDate();
      // Clears an error that an earlier validate(true) left on the date field.
      vCalendar.setError(null);
      // The button gets login_separator only when validate(false) finds every required field
      // filled, and bg_disabled_night otherwise. No error texts are shown.
      vSendButton.setBackgroundResource(validate(false) ? R.color.login_separator : R.color.bg_disabled_night);
    }
  };
  
  // Writes the picked date as dd.MM.yyyy (month is zero-based in the picker)
  private void showSelectedDate()
  {
    TextView calendarView = vCalendar;
    StringBuilder builder = new StringBuilder();
    // Values below 10 get a leading zero, and the month is shifted by one before padding. Day 5
    // with month index 2 gives 05.03. followed by the year, which is appended as is.
    StringBuilder dayPart = builder.append(day < 10
        ? new StringBuilder("0").append(day).toString() : Integer.valueOf(day))
        .append(".");
    int displayMonth = month + 1;
    calendarView.setText(dayPart.append(displayMonth < 10
        ? new StringBuilder("0").append(displayMonth).toString() : Integer.valueOf(displayMonth))
        .append(".").append(year));
  }
  
  /**
   * Checks last name, first name, residence and birth date in that order, and returns false at the
   * first empty one. Middle name and the gender group are not checked. With showErrors set, it
   * focuses only that first field and sets its error text.
   */
  private boolean validate(boolean showErrors)
  {
    // Only the last-name view is null-checked. A null view counts as invalid and shows no error.
    if ((vLastName == null) || (vLastName.getText() == null) || (vLastName.getText().toString().length() == 0))
    {
      if ((vLastName != null) && (showErrors))
      {
        vLastName.requestFocus();
        vLastName.setError(getResources().getString(R.string.error_last_name));
      }
      return false;
    }
    if ((vFirstName.getText() == null) || (vFirstName.getText().toString().length() == 0))
    {
      if (showErrors)
      {
        vFirstName.requestFocus();
        vFirstName.setError(getResources().getString(R.string.error_first_name));
      }
      return false;
    }
    if ((vRegResidence.getText() == null) || (vRegResidence.getText().toString().length() == 0)) {
      if (showErrors)
      {
        vRegResidence.requestFocus();
        vRegResidence.setError(getString(R.string.error_residence_value));
      }
      return false;
    }
    if ((vCalendar.getText() == null) || (vCalendar.getText().toString().length() == 0))
    {
      if (showErrors)
      {
        // Focusing the date field also fires the focus listener from onCreateView, so the picker
        // opens here too.
        vCalendar.requestFocus();
        vCalendar.setError(getResources().getString(R.string.error_calendar));
      }
      return false;
    }
    return true;
  }
  
  /**
   * Reached through CalendarClickListener, which the view binding sets on the date field.
   */
  @OnClick({2131362938})
  void onBB()
  {
    dateDialog.show();
  }
  
  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.f_reg_step_1, container, false);
    // Binding fills the view fields, so it must come before any use of them below.
    ButterKnife.bind(this, view);
    Calendar now = Calendar.getInstance();
    year = now.get(Calendar.YEAR);
    month = now.get(Calendar.MONTH);
    day = now.get(Calendar.DAY_OF_MONTH);
    // The picker opens 18 years back from today
    dateDialog = new DatePickerDialog(getActivity(), dateSetListener, year - 18, month, day);
    // Any focus gain opens the picker, including the requestFocus call in validate.
    vCalendar.setOnFocusChangeListener(new View.OnFocusChangeListener()
    {
      @Override
      public final void onFocusChange(View focusedView, boolean hasFocus)
      {
        if (hasFocus) {
          dateDialog.show();
        }
      }
    });
    // Every text field reports editor actions to onEditorAction, so the button colour follows the
    // input.
    vLastName.setOnEditorActionListener(this);
    vFirstName.setOnEditorActionListener(this);
    vMiddleName.setOnEditorActionListener(this);
    vCalendar.setOnEditorActionListener(this);
    vRegResidence.setOnEditorActionListener(this);
    // The host must be an ActivityRegistration. Its state.dataSource is the same RegistrationData
    // that FRegStep2 reads and fills.
    RegistrationData data = ((ActivityRegistration)getActivity()).state.dataSource;
    vLastName.setText(data.lastName);
    vFirstName.setText(data.firstName);
    vMiddleName.setText(data.middleName);
    // This restores only the saved text, so day, month and year stay at today until a new date is
    // picked.
    vCalendar.setText(data.birthDate);
    vRegResidence.setText(data.residence);
    return view;
  }
  
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // An empty field keeps its error and skips the re-check.
    if (textView.getText().length() != 0)
    {
      textView.setError(null);
      vSendButton.setBackgroundResource(validate(false) ? R.color.login_separator : R.color.bg_disabled_night);
    }
    // Returning false leaves the action unconsumed, so the default IME handling still runs.
    return false;
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    String lastName = vLastName.getText().toString();
    String firstName = vFirstName.getText().toString();
    String middleName = vMiddleName.getText().toString();
    String birthDate = vCalendar.getText().toString();
    String residence = vRegResidence.getText().toString();
    // Unlike validate, this also requires a middle name. If any field is empty, the button colour
    // is left unchanged here.
    if ((lastName.length() != 0) && (firstName.length() != 0) && (residence.length() != 0) && (middleName.length() != 0) && (birthDate.length() != 0)) {
      vSendButton.setBackgroundResource(R.color.login_separator);
    }
  }
  
  @OnClick({2131363042})
  void sendStepOne()
  {
    if (validate(true))
    {
      String lastName = vLastName.getText().toString();
      String firstName = vFirstName.getText().toString();
      String middleName = vMiddleName.getText().toString();
      String birthDate = vCalendar.getText().toString();
      String residence = vRegResidence.getText().toString();
      vGender.getCheckedRadioButtonId();
      // Writing into the shared object lets this step and the later steps see the values again.
      RegistrationData data = ((ActivityRegistration)getActivity()).state.dataSource;
      data.lastName = lastName;
      data.firstName = firstName;
      data.middleName = middleName;
      data.birthDate = birthDate;
      data.residence = residence;
      ActivityRegistration activity = (ActivityRegistration)getActivity();
      if (activity == null)
      {
        Toast.makeText(requireContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
        return;
      }
      // Before moving on, the activity state receives the chat items from the app-wide driver
      // state.
      activity.state.items = App.instance.getComponent().getDriverState().chatItems;
      activity.showStep2(-1, false);
    }
    else
    {
      // validate(true) has already marked the missing field, so only the button is shown as
      // disabled.
      vSendButton.setBackgroundResource(R.color.bg_disabled_night);
    }
  }
}
