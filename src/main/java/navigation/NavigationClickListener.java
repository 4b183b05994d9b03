/*
 * Click handler that starts navigation to the address at a fixed index in a list, then closes the
 * dialog.
 */
package navigation;

import android.app.Dialog;
import android.view.View;

import app.domain.store.AddressEntry;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final List points;
    public final int index;
    public final Dialog dialog;

    public NavigationClickListener(MainActivity activity,
                                   ArrayList points,
                                   int key,
                                   Dialog dialog) {
        this.activity = activity;
        this.points = points;
        this.index = key;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            AppNavigator.navigate(
                    activity,
                    (AddressEntry) points.get(index)
            );
            // The dialog closes only after navigate returns. An out-of-range index is logged and
            // leaves the dialog open, while other exceptions, such as an element that fails the
            // AddressEntry cast, propagate.
            dialog.dismiss();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
