/*
 * Connects the KeyboardView in ActivityRegistration to step two's number field. The constructor
 * loads the given keyboard layout, attaches a RegNumKeyListener with the mask pattern and keeps
 * the system soft keyboard hidden. attachListeners then shows the custom keyboard when the field
 * gains focus or is clicked and hides it when focus is lost. The static accessors let the key
 * listener reach the step and the activity.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.registration.listeners.NoKeyboardTouchListener;

import com.hivetaxi.driver.mayshahrisabz.R;

/** Controls activity_keyboardview's IME interactions.
 */
final class RegNumKeyboardHelper {

    private FRegStep2 step;
    private ActivityRegistration activity;
    private KeyboardView keyboardView;

    RegNumKeyboardHelper(FRegStep2 f,
                         int layoutId, String ptn) {
        step = f;
        // f must already be attached to an ActivityRegistration whose layout contains
        // R.id.keyboardview.
        activity = ((ActivityRegistration) f.getActivity());

        keyboardView = activity.findViewById(R.id.keyboardview);
        keyboardView.setKeyboard(new Keyboard(activity, layoutId));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new RegNumKeyListener(this, ptn));

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    //показать экранную клавиатуру
    final void showKeyboard(View view) {
        step.scrollToBottom();
        step.activityKeyboardview.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);

        // The system IME is also dismissed so only the custom keyboard appears; a null view skips
        // this.
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                //hide default keyboard
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    //убрать экранную клавиатуру
    final void hideKeyboard() {
        step.activityKeyboardview.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    //установить фокус и настроить поможно по вводу данных в текстовое редактирование
    public final void attachListeners() {
        EditText v = activity.findViewById(R.id.step_two_reg_num);
        v.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                showKeyboard(view);
            } else {
                hideKeyboard();
            }
        });
        v.setOnClickListener(view -> showKeyboard(view));
        v.setOnTouchListener(new NoKeyboardTouchListener());
        // The OR keeps the field's existing input type and only adds the no-suggestions flag.
        v.setInputType(v.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    static FRegStep2 getStep(RegNumKeyboardHelper helper) {
        return helper.step;
    }

    static ActivityRegistration getActivity(RegNumKeyboardHelper helper) {
        return helper.activity;
    }

}
