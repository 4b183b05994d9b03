/*
 * Hosts the tariff list screen. onCreate wires the toolbar back button and the plan list, then
 * observes the presenter: plan updates refill the adapter, the active-plan flag picks the toolbar
 * title, and a shift end closes the screen. Taps on a row come back through OnTariffClickListener
 * and go to the presenter as the selected plan.
 */
package ru.aldera.hivetaxidriverapp.ribs.pritarex

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.rib.api.BaseView
import app.binding.DriverPlanBinding
import butterknife.ButterKnife
import com.hivetaxi.driver.mayshahrisabz.R
import pritarex.PritaRexPresenter
import driver.plan.DriverPlanModel
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class PritaRexView constructor(
    binding: DriverPlanBinding,
    presenter: PritaRexPresenter,
    context: Context
) : BaseFrameLayout<DriverPlanBinding, PritaRexPresenter>(binding, presenter, context),
    PritaRexAdapter.OnTariffClickListener {

    private lateinit var pritaRexListAdapter: PritaRexAdapter

    private fun updateTitle(isWithPlanTitle: Boolean) {
        val titleRes = if (isWithPlanTitle) R.string.title_drivers_tariff else R.string.title_drivers_tariff_choose
        binding.toolbar.setTitle(resources.getString(titleRes))
    }

    private fun updatePlans(pritaRex: List<DriverPlanModel>) {
        pritaRexListAdapter.setPritaRex(pritaRex)
    }

    private fun onBackClicked() {
        viewModel.onCloseClicked()
    }

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)
        binding.toolbar.setLeftClickListener { onBackClicked() }

        // The adapter is created before the observers below are registered, so updatePlans never
        // reads the lateinit field before it is set.
        pritaRexListAdapter = PritaRexAdapter(this)
        binding.planList.run {

            setHasFixedSize(true)
            addItemDecoration(PritaRexAdapter.SpacingItemDecoration())
            layoutManager = LinearLayoutManager(
                context
            )
            adapter = pritaRexListAdapter
        }

        // The emitted value is ignored; any emission closes the screen, the same way the back
        // button does.
        BaseView.observe(
            this,
            viewModel.observeShiftEnded()
        ) { viewModel.onCloseClicked() }

        BaseView.observe(
            this,
            viewModel.observePlans(),
            ::updatePlans
        )

        BaseView.observe(
            this,
            viewModel.observeHasActivePlan(),
            ::updateTitle
        )
    }

    override fun onTariffClicked(plan: DriverPlanModel) {
        viewModel.onPlanSelected(plan)
    }

}
