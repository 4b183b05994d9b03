/*
 * Reformats an Android text field to follow a mask, where '#' takes a digit, 'U' takes a letter
 * shown in upper case and any other character is copied as is. Input is first stripped to letters
 * and digits, then refilled slot by slot.
 */
package app.click;

import android.text.Editable;
import android.text.TextWatcher;

public final class MaskTextWatcher implements TextWatcher {

    private final String mask;
    private boolean selfChange = false;

    public MaskTextWatcher(String mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (selfChange || mask == null) return;
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < editable.length(); i++) {
            char c = editable.charAt(i);
            if (Character.isLetterOrDigit(c)) raw.append(c);
        }
        StringBuilder out = new StringBuilder();
        int r = 0;
        // For mask "+7###" and input "+71234", raw is "71234". The '+' is copied without consuming
        // input, the literal '7' consumes the raw '7', and the '#' slots take 1, 2 and 3. The
        // extra 4 is dropped, giving "+7123".
        for (int i = 0; i < mask.length() && r < raw.length(); i++) {
            char m = mask.charAt(i);
            char c = raw.charAt(r);
            if (m == '#') {
                // A non-digit is skipped and the same slot is tried again.
                if (!Character.isDigit(c)) { r++; i--; continue; }
                out.append(c);
                r++;
            } else if (m == 'U') {
                if (!Character.isLetter(c)) { r++; i--; continue; }
                out.append(Character.toUpperCase(c));
                r++;
            } else {
                out.append(m);
                if (c == m) r++;
            }
        }
        if (!out.toString().equals(editable.toString())) {
            // Set while replacing, because replace notifies this watcher again and the nested call
            // must return at once.
            selfChange = true;
            editable.replace(0, editable.length(), out);
            selfChange = false;
        }
    }
}
