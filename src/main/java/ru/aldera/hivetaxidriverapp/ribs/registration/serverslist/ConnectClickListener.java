/*
 * Routes a click on the connect view to the fragment's onConnectClick. The debouncing base class
 * drops repeat clicks that arrive while one is still being handled.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ConnectClickListener extends DebouncingOnClickListener
{
    final FragmentServersList fragment;

    ConnectClickListener(FragmentServersList fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view)
    {
        this.fragment.onConnectClick();
    }
}
