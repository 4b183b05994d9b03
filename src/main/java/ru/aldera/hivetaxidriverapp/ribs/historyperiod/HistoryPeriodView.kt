/*
 * Shows a bottom sheet with day, week and month options and passes the chosen one to the listener
 * as a period index. Click listeners are attached in onCreate after the base setup, and onClick
 * maps the tapped view's id to the index. Hiding the sheet reports a dismissal to the same
 * listener.
 */
package ru.aldera.hivetaxidriverapp.ribs.historyperiod

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.binding.HistoryPeriodBinding
import app.history2.HistoryPeriodListener
import app.ui.util.isPortrait
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

@SuppressLint("ViewConstructor")
class HistoryPeriodView(binding: HistoryPeriodBinding, interactor: HistoryPeriodListener, context: Context) :
    BaseBottomSheet<HistoryPeriodBinding, HistoryPeriodListener>(binding, interactor, context),
    View.OnClickListener {

    /**
     * A null view, or any id other than the three options, falls through the when and sends
     * nothing.
     */
    override fun onClick(view: View?) {
        // 0 = day, 1 = week, 2 = month
        when (view?.id) {
            R.id.tv_history_period_day -> viewModel.onPeriodChosen(0)
            R.id.tv_history_period_week -> viewModel.onPeriodChosen(1)
            R.id.tv_history_period_month -> viewModel.onPeriodChosen(2)
        }
    }

    override fun onCreate() {
        super.onCreate()

        binding.run {
            tvHistoryPeriodDay.setOnClickListener(this@HistoryPeriodView)
            tvHistoryPeriodWeek.setOnClickListener(this@HistoryPeriodView)
            tvHistoryPeriodMonth.setOnClickListener(this@HistoryPeriodView)
        }
    }

    /**
     * Top margin in pixels for the sheet, using the larger sdp dimension in portrait orientation.
     */
    override fun getTopMargin() =
        if (isPortrait())
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp)
        else
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)

    override fun onSheetHidden() {
        viewModel.onDismiss()
    }
}
