/*
 * Screen that lists tariffs in a RecyclerView. The adapter receives the view model's tariff list,
 * the current selected index, and a callback that sends each clicked position back through
 * setSelectedIndex. The screen has two exits: the toolbar's left button calls confirm, and the
 * success button calls applySelection.
 */
package ru.aldera.hivetaxidriverapp.ribs.freeridetariffs

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CyroRioTariffsBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hivetaxi.driver.mayshahrisabz.R
import app.calroren.CyroRioTariffsView as CyroRioTariffsViewListener
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

/**
 * [CyroRioTariffsView] представление фрагмента, отображающего список доступных тарифов для совершения бесплатной поездки.
 */
@SuppressLint("ViewConstructor")
class CyroRioTariffsView(binding: CyroRioTariffsBinding, interactor: CyroRioTariffsViewListener, context: Context) : BaseFrameLayout<CyroRioTariffsBinding, CyroRioTariffsViewListener>(binding, interactor, context) {

    @BindView(R.id.rv_free_ride_tariffs)
    lateinit var rvTariffs: RecyclerView

    @BindView(R.id.toolbar_free_ride_tariffs)
    lateinit var toolbar: Toolbar

    /**
     * ButterKnife binding must come before any use of rvTariffs or toolbar.
     */
    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)
        toolbar.setTitleRes(R.string.fragment_free_ride_tariffs_title)
        // Back goes through confirm, not through applySelection as the success button does.
        toolbar.setLeftClickListener { viewModel.confirm() }
        rvTariffs.layoutManager = LinearLayoutManager(rvTariffs.context)
        // Click positions go straight to setSelectedIndex; getSelectedIndex gives the row selected
        // at creation.
        rvTariffs.adapter = CyroRioTariffsAdapter(
            viewModel.tariffList, { position -> viewModel.setSelectedIndex(position) }, viewModel.getSelectedIndex()
        )
        rvTariffs.setHasFixedSize(true)
        val itemAnimator = rvTariffs.itemAnimator
        // itemAnimator can be null, so the change duration is set only when an animator exists;
        // 100 ms shortens the change animation on reselection.
        itemAnimator?.changeDuration = 100
    }

    @OnClick(R.id.btn_free_ride_tariffs_success)
    fun onTariffSelectSuccessClick() {
        viewModel.applySelection()
    }
}
