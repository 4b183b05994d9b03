/*
 * Holds an adapter, a view holder and a list position fixed at bind time. On click, it passes them
 * to ServersListAdapter.selectItem so that row becomes the selection.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.view.View;

public final class ServerItemClickListener implements View.OnClickListener
{
    public final ServersListAdapter adapter;
    public final ServersListAdapter.ViewHolder holder;
    public final int position;

    public ServerItemClickListener(
            final ServersListAdapter adapter,
            final ServersListAdapter.ViewHolder holder,
            final int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        ServersListAdapter.selectItem(adapter, holder, position);
    }
}
