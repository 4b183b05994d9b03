/*
 * Shows a selectable options list with a toolbar and a progress overlay, all wired to the
 * interactor in onCreate. A tap on a row passes its id to selectOption and shows the overlay. When
 * selectedId then changes, the matching row is highlighted and the overlay is hidden after 300 ms.
 * Any change to options rebinds the whole list.
 */
package ru.aldera.hivetaxidriverapp.ribs.options

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OptionsBinding
import com.hivetaxi.driver.mayshahrisabz.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import options.OptionsInteractor
import optionslist.OptionsAdapter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import app.ui.util.ThemeColors

@SuppressLint("ViewConstructor")
class OptionsView(
    binding: OptionsBinding,
    interactor: OptionsInteractor,
    context: Context
) : BaseFrameLayout<OptionsBinding, OptionsInteractor>(
    binding, interactor, context
) {
    /** Первоначальная инициализация */
    override fun onCreate() {
        super.onCreate()

        val viewBinding = binding
        with (viewBinding.toolbar) {
            setTitle(resources.getString(R.string.menu_options))
            setLeftClickListener { onBackClicked() }
        }

        with (viewBinding.optionsList) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OptionsView.adapter
            // With the animator removed, full rebinds from the options observer redraw rows
            // without change animations.
            setItemAnimator(null)
            setHasFixedSize(true)
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(ColorDrawable(ThemeColors.resolveThemeColor(R.attr.color_separator, context)))
                }
            )
        }

        with (viewModel) {

            observe(options) {
                adapter.notifyDataSetChanged()
            }

            observe(selectedId) { id ->
                id?.let { selectedId ->
                    highlightItem(selectedId)
                }

                // This runs even when the id is null, so any selectedId emission clears the
                // overlay that a tap showed.
                scope.launch {
                    delay(300)
                    binding.progressLayout.visibility = View.GONE
                }
            }
        }
    }

    private val adapter = OptionsAdapter(interactor.optionItems) { id ->
        interactor.selectOption(id)

        binding.progressLayout.visibility = View.VISIBLE
    }.also {
        // Stable ids let highlightItem look up a row's holder by its option id.
        it.setHasStableIds(true)
    }

    private fun highlightItem(id: Long) {
        // This returns null for rows that are not currently bound, and in that case nothing is
        // highlighted.
        val holder = binding.optionsList.findViewHolderForItemId(id)
        if (holder is OptionsAdapter.ViewHolder) {
            holder.highlight()
        }
    }

    private fun onBackClicked() {
        viewModel.navigateBack()
    }
}
