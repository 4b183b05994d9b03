/*
 * Bottom-sheet view listing filter templates, with a switch that turns filtering on or off.
 * Template edit, delete, select and add actions from the adapter are forwarded to the presenter's
 * generic value-changed and action methods. Each emission of the presenter's item stream replaces
 * the list and expands the sheet once it is laid out. Hiding the sheet reports dismissal to the
 * presenter.
 */
package ru.aldera.hivetaxidriverapp.ribs.filter

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FiltersBinding
import com.intuit.sdp.R
import filter.FilterPresenter
import app.templates.TemplateAdapter
import kotlin.math.roundToInt
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

@SuppressLint("ViewConstructor")
class FilterView(
    binding: FiltersBinding,
    viewModel: FilterPresenter,
    context: Context
) : BaseBottomSheet<FiltersBinding, FilterPresenter>(binding, viewModel, context) {
    /**
     * A 40sdp dimension rounded to whole pixels. getTopMargin returns it as the sheet's top
     * margin.
     */
    private val peekHeight = context.resources.getDimension(R.dimen._40sdp).roundToInt()
    private val adapter = TemplateAdapter(
        onEditClick = { viewModel.onPrimaryValueChanged(it) },
        onDeleteClick = { viewModel.onSecondaryValueChanged(it) },
        onTemplateClick = { viewModel.onTertiaryValueChanged(it) },
        onAddClick = { viewModel.onActionClicked() }
    )

    override fun shouldAnimate() = false

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            radarList.let {
                // Disabling the item animator keeps list resubmissions from animating rows.
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = adapter
            }
            filterSwitch.run {
                // Sets the initial state without firing a change event, so only user clicks reach
                // onFilterSwitchClicked.
                setCheckedImmediatelyNoEvent(viewModel.isFilterEnabled())
                setOnClickListener {
                    viewModel.onFilterSwitchClicked()
                }
            }
            observe(viewModel.observeItems()) { items ->
                adapter.submitList(items)
                // Runs on every emission, so each list update also expands the sheet after layout.
                expandWhenLaidOut()
            }
        }
    }

    override fun getTopMargin(): Int = peekHeight
    /**
     * Called when the sheet is hidden, letting the presenter handle dismissal.
     */
    override fun onSheetHidden() = viewModel.onSheetDismissed()
}
