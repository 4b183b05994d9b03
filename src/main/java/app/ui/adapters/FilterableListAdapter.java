/*
 * List adapter for car options that filters by a case-insensitive name prefix and paints the
 * matching prefix red. allItems is a copy of the full set, while items is the list the base
 * adapter shows, so applyFilter rebuilds items in place and then notifies. The matchLength from
 * the last filter sets how much of each label is highlighted.
 */
package app.ui.adapters;

import model.CarOption;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.ArrayList;
import java.util.List;

public final class FilterableListAdapter extends ArrayAdapter<CarOption> {
    private final List<CarOption> items;

    private final ArrayList<CarOption> allItems;
    private final int itemLayout = android.R.layout.simple_list_item_1;
    private int matchLength = 0; // length of item prefix that matches a filter

    public FilterableListAdapter(@NonNull Context context, @NonNull List<CarOption> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        // items is the same list handed to super, so clearing and refilling it changes what
        // ArrayAdapter displays, and it also changes the caller's list.
        this.items = items;
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    public final void applyFilter(@NonNull String prefix) {
        prefix = prefix.toLowerCase();
        items.clear();
        matchLength = prefix.length();
        // An empty prefix restores every item, and matchLength 0 then leaves labels unhighlighted.
        if (matchLength == 0) {
            items.addAll(allItems);
        } else {
            for (CarOption item : allItems) {
                if (item.name.toLowerCase().startsWith(prefix)) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), itemLayout, null);
        }

        final TextView textView = (TextView) convertView;

        textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.night_text_secondary));
        final SpannableString label = new SpannableString(items.get(position).name);
        // The span covers the first matchLength characters. For example, filter "to" highlights
        // "To" in "Toyota", because every shown name starts with the prefix.
        label.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, matchLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(label);


        // The row's CarOption is stored as the view tag, so code that receives the view can read
        // the item from it.
        textView.setTag(items.get(position));

        return convertView;
    }
}
