/*
 * Shows a selectable list of server names taken from the fragment arguments. On connect, it stores
 * the chosen organization's package name and restarts at ActivityStart. onCreateView inflates the
 * layout and binds the RecyclerView and the connect listener, and onViewCreated fills the list.
 * onConnectClick reads the adapter's selection and uses that index to pick an organization from
 * the shared driver state. onDestroy releases the bindings.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.mayshahrisabz.R;

import app.domain.store.DriverState;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper;
import ru.aldera.hivetaxidriverapp.data.network.rest.organizations.Organization;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

public final class FragmentServersList extends Fragment
{
    @BindView(R.id.rv_fragment_servers_list)
    RecyclerView rvFragmentServersList;

    private Unbinder unbinder;
    /**
     * Both dependencies come from App.instance while the fragment is being constructed, so the
     * application component must exist before any instance is created.
     */
    private final DriverState organizations = App.instance.getComponent().getDriverState();
    private final CentralLoginHelper centralLoginHelper = App.instance.getComponent().getApiProvider().getCentralLoginHelper();

    public FragmentServersList() {
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.tv_fragment_servers_list_connect)
    void onConnectClick()
    {
        // The adapter is set only in onViewCreated, and only when arguments exist; without it this
        // click does nothing.
        final ServersListAdapter adapter = (ServersListAdapter) rvFragmentServersList.getAdapter();
        if (adapter != null)
        {
            final int selectedPosition = adapter.getSelectedPosition();
            // -1 is the adapter's value for no selection, so position 0 or higher proceeds, while
            // -1 shows the toast instead.
            if (selectedPosition > -1)
            {
                // The adapter's row index is used directly as the index into the driver state's
                // organizations, so the names list and the organizations must be in the same
                // order.
                final Organization org = organizations.organizations.get(selectedPosition);
                if (org == null) return;

                final String packageName = org.packageName;
                centralLoginHelper.setOrganizationPackage(packageName);

                // The host activity is finished first, so going back from ActivityStart does not
                // return to this list.
                requireActivity().finish();
                startActivity(new Intent(requireContext(), ActivityStart.class));
            }
            else
            {
                Toast.makeText(requireContext(), R.string.fragment_servers_list_not_selected_message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootLayout = inflater.inflate(R.layout.fragment_servers_list, container, false);
        unbinder = ButterKnife.bind(this, rootLayout);
        return rootLayout;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // This runs after super.onDestroy. Calling unbind a second time on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null)
        {
            final ArrayList<String> serversNames = arguments.getStringArrayList("arg_servers_list_names");
            final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

            rvFragmentServersList.setLayoutManager(layoutManager);
            rvFragmentServersList.setAdapter(new ServersListAdapter(serversNames));
        }
    }
}
