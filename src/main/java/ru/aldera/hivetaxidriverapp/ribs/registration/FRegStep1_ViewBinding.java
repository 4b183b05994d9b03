/*
 * Connects FRegStep1 to its inflated layout. The constructor looks up each view by id, checks its
 * type and stores it in the fragment's fields. It also attaches debouncing click listeners: the
 * date field calls onBB and the send button calls sendStepOne. Both clicked views are kept so
 * unbind can detach their listeners. unbind clears the fragment's view fields and the listeners,
 * and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class FRegStep1_ViewBinding
  implements Unbinder
{
  private View calendarView;
  private FRegStep1 target;
  private View sendButtonView;
  
  @UiThread
  public FRegStep1_ViewBinding(FRegStep1 target, View source)
  {
    this.target = target;
    // The description string names the field in the exception Butter Knife throws when the id is
    // missing or the view has another type.
    target.vLastName = Utils.findRequiredViewAsType(source, R.id.reg_last_name, "field 'vLastName'", EditText.class);
    target.vFirstName = Utils.findRequiredViewAsType(source, R.id.reg_first_name, "field 'vFirstName'", EditText.class);
    target.vMiddleName = Utils.findRequiredViewAsType(source, R.id.reg_middle_name, "field 'vMiddleName'", EditText.class);
    target.vGender = Utils.findRequiredViewAsType(source, R.id.reg_radio_group, "field 'vGender'", RadioGroup.class);
    // Looked up once as a plain View, so the same object both gets the click listener and is cast
    // into vCalendar.
    View calendar = Utils.findRequiredView(source, R.id.reg_calendar, "field 'vCalendar' and method 'onBB'");
    target.vCalendar = Utils.castView(calendar, R.id.reg_calendar, "field 'vCalendar'", EditText.class);
    calendarView = calendar;
    calendar.setOnClickListener(new CalendarClickListener(target));
    target.vRegResidence = Utils.findRequiredViewAsType(source, R.id.reg_residence, "field 'vRegResidence'", EditText.class);
    View sendButton = Utils.findRequiredView(source, R.id.send_step_one_button, "field 'vSendButton' and method 'sendStepOne'");
    target.vSendButton = Utils.castView(sendButton, R.id.send_step_one_button, "field 'vSendButton'", Button.class);
    sendButtonView = sendButton;
    sendButton.setOnClickListener(new SendClickListener(target));
    target.vScroll = Utils.findRequiredViewAsType(source, R.id.step_one_scroll, "field 'vScroll'", ScrollView.class);
  }
  
  @Override
  public final void unbind()
  {
    FRegStep1 step = target;
    // A null target means unbind already ran.
    if (step == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a second unbind throws instead of clearing again.
    target = null;
    step.vLastName = null;
    step.vFirstName = null;
    step.vMiddleName = null;
    step.vGender = null;
    step.vCalendar = null;
    step.vRegResidence = null;
    step.vSendButton = null;
    step.vScroll = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
