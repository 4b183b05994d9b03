/*
 * Shows the list of stands under a toolbar. On create it binds its views and fills a RecyclerView
 * from the view model's stand stream. Back presses and stand taps go to the view model as close
 * and select calls.
 */
package ru.aldera.hivetaxidriverapp.ribs.stands

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.StandsBinding
import butterknife.BindView
import butterknife.ButterKnife
import com.hivetaxi.driver.mayshahrisabz.R
import app.rib.api.BaseView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import stands.StandsView2

/**
 * Built only in code, from a binding and a view model, so the lint warning about missing standard
 * View constructors is silenced.
 */
@SuppressLint("ViewConstructor")
class StandsView (
    binding: StandsBinding,
    viewModel: StandsView2,
    context: Context
): BaseFrameLayout<StandsBinding, StandsView2>(binding, viewModel, context), StandsAdapter.StandSelectListener {

    @BindView(R.id.toolbar_fragment_select_stand) lateinit var toolbar: Toolbar
    @BindView(R.id.rv_fragment_select_stand) lateinit var standsRecycler: RecyclerView

    override fun onCreate() {
        super.onCreate()

        // Must run before toolbar or standsRecycler is touched, because this bind is the only
        // thing that fills both lateinit fields.
        ButterKnife.bind(this)

        toolbar.setTitle(resources.getString(R.string.choice_of_parking))
        toolbar.setLeftClickListener { onToolbarBack() }

        val adapter = StandsAdapter()
        adapter.setListener(this)
        standsRecycler.addItemDecoration(StandsAdapter.ItemOffsetDecoration())
        standsRecycler.setHasFixedSize(true)
        standsRecycler.layoutManager = LinearLayoutManager(standsRecycler.context)
        standsRecycler.adapter = adapter
        // Each emission replaces the adapter's items, and the adapter reports taps back through
        // onStandSelected.
        BaseView.observe(this, viewModel.observeStands()) { adapter.setItems(it) }
    }

    private fun onToolbarBack() {
        viewModel.closeStands()
    }

    override fun onStandSelected(standId: Long) {
        viewModel.selectStand(standId)
    }
}
