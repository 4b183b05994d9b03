/*
 * Touch listener that lets an EditText handle touches for cursor placement and focus while the
 * soft keyboard stays hidden.
 */
package app.registration.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class NoKeyboardTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // The input type is set to 0 only while onTouchEvent runs and is then restored. Returning
        // true consumes the event.
        final int inputType = ((EditText) v).getInputType();
        ((EditText) v).setInputType(0);
        ((EditText) v).onTouchEvent(event);
        ((EditText) v).setInputType(inputType);
        return true;
    }
}
