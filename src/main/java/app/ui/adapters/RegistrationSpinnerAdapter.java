/*
 * Spinner adapter that shows entry 0 as a hint, drawn in the hint colour with no padding. Every
 * other entry gets the layout's default colours and padding, which are taken from the first view
 * the adapter inflates.
 */
package app.ui.adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityRegistration;

public final class RegistrationSpinnerAdapter extends ArrayAdapter<String> {
    private int itemLayout = android.R.layout.simple_spinner_item;
    private final int hintColor;
    private ColorStateList defaultTextColors;
    private int[] defaultPadding;



    public RegistrationSpinnerAdapter(@NonNull ActivityRegistration context, @NonNull ArrayList<String> values, int hintColor) {
        super(context, android.R.layout.simple_spinner_item, values);
        this.hintColor = hintColor;
    }

    @NonNull
    @Override
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), itemLayout, null);
            // The defaults are read once, before any styling is applied, so they reflect the stock
            // spinner item layout.
            if (defaultTextColors == null) {
                TextView fresh = (TextView) convertView;
                defaultTextColors = fresh.getTextColors();
                defaultPadding = new int[]{fresh.getPaddingLeft(), fresh.getPaddingTop(), fresh.getPaddingRight(), fresh.getPaddingBottom()};
            }
        }

        TextView spinnerItem = (TextView) convertView;
        String item = getItem(position);
        spinnerItem.setText(item);

        if (position == 0) {
            spinnerItem.setTextColor(hintColor);
            spinnerItem.setPadding(0, 0, 0, 0);
        } else if (defaultTextColors != null) {
            spinnerItem.setTextColor(defaultTextColors);
            spinnerItem.setPadding(defaultPadding[0], defaultPadding[1], defaultPadding[2], defaultPadding[3]);
        }

        return spinnerItem;
    }
}
