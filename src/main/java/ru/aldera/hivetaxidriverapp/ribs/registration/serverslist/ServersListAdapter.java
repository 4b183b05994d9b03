/*
 * Shows server names as single-choice radio rows and tracks which index the user picked. Each bind
 * attaches a fresh click listener for its position. A click goes through selectItem, which records
 * the selection and asks the RecyclerView to rebind the new row and the old one. onBindViewHolder
 * then repaints their radio state from selectedPosition.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration.serverslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.ArrayList;

final class ServersListAdapter extends RecyclerView.Adapter
{
    final static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.cl_item_server_name)
        ConstraintLayout clItemServerName;

        @BindView(R.id.tv_item_server_name)
        TextView tvItemServerName;

        @BindView(R.id.rb_item_server_name_select)
        RadioButton rbItemServerNameSelect;

        ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final ArrayList<String> names;
    /**
     * -1 means nothing is selected. previousSelectedPosition remembers the last chosen row so the
     * next click can rebind it unchecked.
     */
    private int selectedPosition = -1;
    private int previousSelectedPosition = -1;

    ServersListAdapter(ArrayList<String> names)
    {
        this.names = names;
    }

    // Marks the clicked item as selected and refreshes both it and the previously selected item
    public static void selectItem(ServersListAdapter adapter, ViewHolder holder, int position)
    {
        // The radio is checked at once rather than waiting for the rebind. Example: picking row 2
        // and then row 5 sets selectedPosition to 5 and rebinds rows 5 and 2, so row 2 redraws
        // unchecked.
        holder.rbItemServerNameSelect.setChecked(true);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        final int previous = adapter.previousSelectedPosition;
        if (previous > -1)
        {
            adapter.notifyItemChanged(previous);
        }
        adapter.previousSelectedPosition = position;
    }

    @Override
    public final int getItemCount()
    {
        return names.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final String name = names.get(position);
        final boolean selected = selectedPosition == position;

        // The check state is set in both directions because a recycled holder may still show an
        // earlier row's check.
        viewHolder.rbItemServerNameSelect.setChecked(selected);
        viewHolder.tvItemServerName.setText(name);
        // The listener is replaced on every bind so it carries the position this holder now shows.
        viewHolder.clItemServerName.setOnClickListener(new ServerItemClickListener(this, viewHolder, position));
    }

    final int getSelectedPosition()
    {
        return selectedPosition;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rootLayout = layoutInflater.inflate(R.layout.item_server_name, parent, false);
        return new ViewHolder(rootLayout);
    }
}
