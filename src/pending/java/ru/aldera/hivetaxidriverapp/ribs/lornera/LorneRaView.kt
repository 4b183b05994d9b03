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
import app.ui.util.UiUtils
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
            val titleRes = if (presenter.type == 0)
                R.string.prinono_address_title_origin
            else
                R.string.prinono_address_title_destination

            toolbar.apply {
                setTitleRes(titleRes)

                setLeftClickListener {
                    presenter.onBackRequested()
                }
            }
        }

        val adapter = PrinonoAddressAdapter(presenter.addresses) { id: Long, addressName: String ->
            presenter.onAddressClicked(id, addressName)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            setHasFixedSize(true)

            addOnScrollListener(PagingScrollListener(3) { presenter.loadMore() })
        }

        binding.search.apply {
            setText(presenter.searchPattern)
            setSelection(length())

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null && !s.isNullOrBlank()) {
                        presenter.searchPattern = s.toString()
                        binding.progressBar.visibility = if (s.length > 1) View.VISIBLE else View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        scope.launch {
            delay(200)
            UiUtils.showKeyboard(binding.search)
        }

        observe(presenter.events) {
            binding.progressBar.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        UiUtils.hideKeyboard(this)
    }
}
