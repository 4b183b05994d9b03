/*
 * Screen for editing the list of route addresses. The adapter's callbacks forward removal, adding
 * and drag start to the view model or the touch helper. An ItemTouchHelper with ItemMoveCallback
 * reorders the rows. The screen observes the edited address list to refresh the adapter, and the
 * confirm button calls onSave.
 */
package ru.aldera.hivetaxidriverapp.ribs.editaddresslist

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hivetaxi.driver.mayshahrisabz.R

import app.binding.EditAddressListBinding

import app.editaddress.EditAddressListContract

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
internal class EditAddressListView(
    binding: EditAddressListBinding,
    viewModel: EditAddressListContract,
    context: Context,
) : BaseFrameLayout<EditAddressListBinding, EditAddressListContract>(
    binding = binding,
    viewModel = viewModel,
    context = context,
), EditAddressAdapter.EditAddressListener {
    /**
     * Internal so that ItemMoveCallback can call notifyItemMoved. It stays null until onCreate
     * runs.
     */
    internal var adapter: EditAddressAdapter? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * ItemMoveCallback reads this and swaps entries inside the list value in place.
     */
    internal val editedAddresses get() = viewModel.getEditedAddresses()

    override fun onItemRemoved(position: Int) = viewModel.removeAddress(position)

    override fun onDragStarted(viewHolder: RecyclerView.ViewHolder?) {
        // Long-press drag is turned off in ItemMoveCallback, so dragging starts only through this
        // adapter callback. It needs onCreate to have set itemTouchHelper and a non-null holder.
        itemTouchHelper!!.startDrag(viewHolder!!)
    }

    override fun onAddClicked() = viewModel.openChooseAddress()

    override fun onCreate() {
        super.onCreate()

        // Toolbar
        binding.toolbar.apply {
            setLeftClickListener {
                // The toolbar back button goes straight to the view model rather than through the
                // router's state hook.
                viewModel.goBack()
            }
            setTitleRes(R.string.t_other_change_route)
        }

        // RecyclerView
        adapter = EditAddressAdapter(this@EditAddressListView, viewModel.isEditable())
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@EditAddressListView.adapter
            setHasFixedSize(true)
        }

        // Attached after the adapter is set, so drag events reach a populated RecyclerView.
        itemTouchHelper = ItemTouchHelper(ItemMoveCallback(this)).also {
            it.attachToRecyclerView(binding.recyclerView)
        }

        // ViewModel
        observe(viewModel.getEditedAddresses()) { addresses ->
            adapter!!.setAddresses(addresses)
        }

        // Buttons
        binding.confirmButton.setOnClickListener {
            viewModel.onSave()
        }
    }
}
