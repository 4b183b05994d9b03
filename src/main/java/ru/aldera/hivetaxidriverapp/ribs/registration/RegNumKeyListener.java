/*
 * Handles keys from the custom on-screen keyboard for the number field on step two. It acts only
 * when the focused view is exactly an AppCompatEditText, and it edits that field's text at the
 * cursor. Typed characters are checked against the mask pattern to decide when the step should
 * toggle keyboard layouts, while delete and clear ask the step to refresh the layout for the new
 * length. The cancel key hides this keyboard and opens the year picker. Unless an early return
 * occurs, the result is then copied into textStepTwoRegNum.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import static ru.aldera.hivetaxidriverapp.ribs.registration.RegNumKeyboardHelper.getActivity;
import static ru.aldera.hivetaxidriverapp.ribs.registration.RegNumKeyboardHelper.getStep;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/** Listener RegNumKeyboard click.
 */
final class RegNumKeyListener implements KeyboardView.OnKeyboardActionListener {

  private final RegNumKeyboardHelper controller;
  private final String pattern;

  RegNumKeyListener(final RegNumKeyboardHelper controller,
                    String pattern) {
    this.controller = controller;
    this.pattern = pattern;
  }

  @Override
  public final void onKey(final int keyCode, final int[] keyCodes) {
    final View view = getActivity(controller).getWindow().getCurrentFocus();
    // This is an exact class comparison, so subclasses of AppCompatEditText and plain EditText
    // views are ignored.
    if ((view != null) && (view.getClass() == AppCompatEditText.class)) {
      EditText editText = (EditText) view;
      Editable editable = editText.getText();
      int start = editText.getSelectionStart();
      boolean stop = false; //не вызывать передачу, если после ввода идет пробел в маске
      boolean tatar = false; //номер с id 860

      switch (keyCode)
      {
        case Keyboard.KEYCODE_DELETE:
          // With the cursor at 0 or no text, the else branch empties the field instead.
          if ((editable != null) && (start > 0)) {
            //для id 974 при длине 7 очистить весь номер
            if ((getActivity(controller).state.selected.id == 974) && (editText.getText().length() == 7)){
              editable.clear();
              getStep(controller).updateKeyboard();

              return;
            }

            editable.delete(start - 1, start);

            // The layout is chosen for the new length, and an empty field resets through
            // updateKeyboard.
            int end = editable.length();
            if (end > 0){
              getStep(controller).showKeyboardFor(end);
            }else if (end == 0){
              getStep(controller).updateKeyboard();
            }

            // A dash left at the end goes with the removed character. For example, "AB-1" with the
            // cursor at the end loses "1", leaves "AB-", and then the dash is also deleted, giving
            // "AB".
            if ((end > 0) && ("-".equals(String.valueOf(editable.charAt(end - 1))))) {
              end = editText.getSelectionStart();
              editable.delete(end - 1, end);
            }
            // Rewriting trims spaces left from the mask and moves the cursor to the end.
            editText.setText(editable.toString().trim());
            editText.setSelection(editText.getText().length());
          } else {
            editText.setText("");
            editText.setSelection(editText.getText().length());
          }
          break;
        case 55006: //очистить номер
          if (editable != null) {
            editable.clear();
            getStep(controller).updateKeyboard();
          }
          break;
        case Keyboard.KEYCODE_CANCEL:
          controller.hideKeyboard();
          getStep(controller).openYearPicker();
          break;
        default:
          // The key code is inserted as a character at the cursor.
          editable.insert(start, Character.toString((char) keyCode));

          int patLen = pattern.length();
          int edLen = editable.length();

          // The mask is checked at the index the next character would take. For example, with
          // pattern "UU-##" and two characters typed, index 2 is "-", so the layout toggles.
          // Patterns containing "#-#" or "U-U" never toggle on a dash.
          if (!pattern.contains("#-#") && !pattern.contains("U-U") && (edLen < patLen) && ("-".equals(String.valueOf(pattern.charAt(edLen))))) {
            //следующий символ маски - дефис
            getStep(controller).toggleKeyboard();
          } else if ((edLen < patLen) && (" ".equals(String.valueOf(pattern.charAt(edLen))))) {
            //номер с id 417
            boolean f417 = getActivity(controller).state.selected.id == 417;
            //маска "## ### UU" или "## ### UUU"
            boolean uu = ("## ### UU".equals(getActivity(controller).state.selected.mask)) ||
                    ("## ### UUU".equals(getActivity(controller).state.selected.mask));
            // If the pattern has a space at the current length, id 417 has one of these masks, and
            // fewer than four characters are typed, the method returns without toggling or
            // updating textStepTwoRegNum.
            stop = (f417 && (edLen < 4) && uu); //см.выше
            if (stop) {
              return;
            }
            // A space after the second character with a 10-character pattern for id 860, or after
            // the third with a 9-character pattern for id 980, does not toggle the layout.
            tatar = ((edLen == 2) &&(patLen == 10) && (getActivity(controller).state.selected.id == 860)); //id 860: два символа, длина маски 10
            boolean arm = ((edLen == 3) &&(patLen == 9) && (getActivity(controller).state.selected.id == 980)); //id 980: три символа, длина маски 9
            //отсекаем особые случаи
            if (!stop && !tatar && !arm) {
              getStep(controller).toggleKeyboard();
            }
          }
      }

      // Copies the field into the step's separate text view; the early returns above skip this.
      getStep(controller).textStepTwoRegNum.setText(editText.getText().toString());
    }
  }

  @Override
  public final void onPress(final int primaryCode) {
  }

  @Override
  public final void onRelease(final int primaryCode) {
  }

  @Override
  public final void onText(final CharSequence text) {
  }

  @Override
  public final void swipeLeft() {
  }

  @Override
  public final void swipeRight() {
  }

  @Override
  public final void swipeDown() {
  }

  @Override
  public final void swipeUp() {
  }

}
