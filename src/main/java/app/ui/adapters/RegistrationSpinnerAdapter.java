package app.ui.adapters;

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



    public RegistrationSpinnerAdapter(@NonNull ActivityRegistration context, @NonNull ArrayList<String> values, int hintColor) {
        super(context, android.R.layout.simple_spinner_item, values);
        this.hintColor = hintColor;
    }

    @NonNull
    @Override
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), itemLayout, null);
        }

        TextView spinnerItem = (TextView) convertView;
        String item = getItem(position);
        spinnerItem.setText(item);

        if (position == 0) {
            spinnerItem.setTextColor(hintColor);
            spinnerItem.setPadding(0, 0, 0, 0);
        }

        return spinnerItem;
    }
}
