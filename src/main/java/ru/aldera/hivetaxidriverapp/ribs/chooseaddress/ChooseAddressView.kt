/*
 * Wires the address search screen: the toolbar and success button forward to the viewModel, typing
 * feeds the adapter and viewModel, and two viewModel flows fill the result list and the text
 * field. Choosing a result reports it and drops focus from the field.
 */
package ru.aldera.hivetaxidriverapp.ribs.chooseaddress

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChooseAddressBinding
import app.chooseaddress.ChooseAddressScreen
import app.chooseaddress.SearchFocusListener
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ui.addresssearch.AddressSearchAdapter

@SuppressLint("ViewConstructor")
class ChooseAddressView(
    binding: ChooseAddressBinding,
    viewModel: ChooseAddressScreen,
    context: Context,
) : BaseFrameLayout<ChooseAddressBinding, ChooseAddressScreen>(binding, viewModel, context),
    AddressSearchAdapter.AddressSelectListener {

    private val adapter = AddressSearchAdapter(this)

    override fun onCreate() {
        super.onCreate()

        binding.toolbarChooseAddress.apply {
            setTitleRes(R.string.aa_add_adress_route)
            setLeftClickListener { viewModel.close() }
        }

        binding.rvChooseAddressAddressesList.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed because a bare adapter inside this apply block means
            // the RecyclerView's own property.
            adapter = this@ChooseAddressView.adapter
        }

        binding.etChooseAddress.apply {
            hint = viewModel.getHint()
            onFocusChangeListener = SearchFocusListener(this@ChooseAddressView, binding)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Blank text and text set while the field is unfocused are ignored, so
                    // clearing the field or filling it from getAddressesFlow does not start a
                    // search.
                    if (!s.isNullOrBlank() && hasFocus()) {
                        adapter.setSearchQuery(s.toString())
                        viewModel.showMessage(s.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        binding.ivChooseAddressClearSearch.setOnClickListener {
            // The list is emptied here because the cleared, blank text never reaches the watcher's
            // search branch.
            binding.etChooseAddress.text.clear()
            adapter.updateItems(emptyList())
        }

        binding.ibChooseAddressSuccess.setOnClickListener { viewModel.hideKeyboard() }

        // A null list becomes empty, and null entries are dropped before the adapter sees them.
        observe(viewModel.getSelectedAddressFlow()) { found ->
            adapter.updateItems(found.orEmpty().filterNotNull())
        }

        observe(viewModel.getAddressesFlow()) { address ->
            if (address != null) {
                binding.etChooseAddress.setText(address.stringAddressSearch)
            }
        }
    }

    /**
     * Reports the choice first, then clears focus so later text changes stop searching.
     */
    override fun onAddressSelected(item: WS_Address) {
        viewModel.showAddress(item)
        binding.etChooseAddress.clearFocus()
    }
}
