/*
 * Connects a FragmentServersList to its inflated layout. The constructor looks up the list view
 * and wires the connect view's click to onConnectClick, and unbind reverses both. Each lookup
 * throws if its id is absent from the layout.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class FragmentServersList_ViewBinding implements Unbinder {
  private FragmentServersList target;

  private View connectView;

  @UiThread
  public FragmentServersList_ViewBinding(final FragmentServersList target, View source) {
    this.target = target;

    View view;
    target.rvFragmentServersList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_servers_list, "field 'rvFragmentServersList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_servers_list_connect, "method 'onConnectClick'");
    connectView = view;
    view.setOnClickListener(new ConnectClickListener(target));
  }

  @Override
  public final void unbind() {
    FragmentServersList target = this.target;
    // target is cleared right after this check, so unbind works once, and a second call ends here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentServersList = null;

    connectView.setOnClickListener(null);
    connectView = null;
  }
}
