/*
 * Item click listener that passes the clicked row's view to a static handler on the registration
 * list fragment it was built with. The handler gets only the view, not the position or id.
 */
package app.registration.listeners;

import android.view.View;
import android.widget.AdapterView;

import ru.aldera.hivetaxidriverapp.ribs.registration.FRegListData;

public final class RegListItemClickListener implements AdapterView.OnItemClickListener {
    public final FRegListData fragment;

    public RegListItemClickListener(final FRegListData fragmRegListData) {
        this.fragment = fragmRegListData;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        FRegListData.onItemSelected(fragment, view);
    }
}
