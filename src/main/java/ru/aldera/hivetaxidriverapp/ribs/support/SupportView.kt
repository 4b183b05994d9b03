/*
 * Shows the help screen, with a toolbar titled from the home_drawer_item_help string and a
 * vertical list of support items supplied by the interactor. The toolbar's left button calls
 * goBack on the interactor, and tapping a list item passes that item back through selectItem. Each
 * emission of viewModel.items drives a rebuild of the list.
 */
package ru.aldera.hivetaxidriverapp.ribs.support

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hivetaxi.driver.mayshahrisabz.R
import app.binding.SupportBinding
import support.SupportAdapter
import support.SupportInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class SupportView internal constructor(
    binding: SupportBinding,
    viewModel: SupportInteractor,
    context: Context
) : BaseFrameLayout<SupportBinding, SupportInteractor>(binding, viewModel, context) {

    override fun onCreate() {
        super.onCreate()
        with(binding.toolbarSupport) {
            setTitle(context.getString(R.string.home_drawer_item_help))
            setLeftClickListener { viewModel.goBack() }
        }

        // On every emission the layout manager and adapter are replaced, so the list shows only
        // the latest items.
        observe(viewModel.items) { items ->
            with (binding.rvSupport) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = SupportAdapter(items) { viewModel.selectItem(it) }
                setHasFixedSize(true)
            }
        }
    }
}
