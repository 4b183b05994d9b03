/*
 * Shows a searchable, paged list of addresses from the presenter for an origin or destination
 * field. In onCreate the view sets the toolbar, binds the adapter to the presenter's address list
 * and ties typing to the search pattern. It then opens the keyboard after a short delay and
 * refreshes the list whenever the presenter emits an event. The progress indicator shows while a
 * query of two or more characters is pending and hides on the next event.
 */
package ru.aldera.hivetaxidriverapp.ribs.lornera

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LorneRaBinding
import app.click.PagingScrollListener
import app.prinono.PrinonoAddressAdapter
import app.ui.util.hideKeyboard
import app.ui.util.showKeyboard
import com.hivetaxi.driver.mayshahrisabz.R
import lornera.LorneRaPresenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class LorneRaView(binding: LorneRaBinding, presenter: LorneRaPresenter, context: Context) :
    BaseFrameLayout<LorneRaBinding, LorneRaPresenter>(binding, presenter, context) {

    override fun onCreate() {
        super.onCreate()
        val presenter = viewModel

        binding.apply {
            // type 0 is the origin address
            val titleRes = if (presenter.type == 0.toByte())
                R.string.prinono_address_title_origin
            else
                R.string.prinono_address_title_destination

            toolbarLorneRa.apply {
                setTitleRes(titleRes)

                setLeftClickListener {
                    presenter.navigateBack()
                }
            }
        }

        // Row clicks pass the address id and name back to the presenter.
        val adapter = PrinonoAddressAdapter(presenter.addresses) { id: Long, addressName: String ->
            presenter.onAddressClicked(id, addressName)
        }

        binding.rvLorneRa.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            setHasFixedSize(true)

            // Scrolling drives paging by calling presenter.loadMore through PagingScrollListener.
            addOnScrollListener(PagingScrollListener(3) { presenter.loadMore() })
        }

        binding.etLorneRaSearch.apply {
            setText(presenter.getSearchPattern())
            // Places the cursor after the restored pattern so typing continues at the end.
            setSelection(length())

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Blank or cleared text is ignored, so the presenter keeps its previous
                    // pattern. For example, typing "a" updates the pattern but hides the progress
                    // indicator, while "ab" shows it.
                    if (s != null && !s.isNullOrBlank()) {
                        presenter.updateSearchPattern(s.toString())
                        binding.cpiPrinonoAddress.visibility = if (s.length > 1) View.VISIBLE else View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        scope.launch {
            delay(200)
            binding.etLorneRaSearch.showKeyboard()
        }

        observe(presenter.events) {
            binding.cpiPrinonoAddress.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }
}
