/*
 * Bottom sheet that lets the driver report a fixed late-arrival delay. Each of six buttons maps to
 * a minute count, and that count is sent through viewModel.requestLateArrival. Hiding the sheet
 * calls viewModel.dismiss. The top margin changes with screen orientation, and ButterKnife wires
 * the click handler once the base onCreate has run.
 */
package ru.aldera.hivetaxidriverapp.ribs.daltalia

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.View
import app.binding.LateArrivalBinding
import butterknife.ButterKnife
import butterknife.OnClick
import com.hivetaxi.driver.mayshahrisabz.R
import app.daltalia.OrderLateArrivalContract
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet

@SuppressLint("ViewConstructor")
class DaltaLiaView(binding: LateArrivalBinding, contract: OrderLateArrivalContract, context: Context)
    : BaseBottomSheet<LateArrivalBinding, OrderLateArrivalContract>(binding, contract, context) {
    override fun onCreate() {
        super.onCreate()

        // ButterKnife.bind connects onClickButton to the six ids listed in @OnClick; without it
        // those buttons send nothing.
        ButterKnife.bind(this)
    }

    override fun getTopMargin(): Int {
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            // Portrait gets the 47sdp margin, while landscape and any other orientation value get
            // 40sdp.
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp)
        else
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
    }

    @OnClick( R.id.fl_view_late_3, R.id.fl_view_late_5, R.id.fl_view_late_10, R.id.fl_view_late_15, R.id.fl_view_late_20, R.id.fl_view_late_25)
    fun onClickButton(v: View) {
        // Any id not matched by the first five branches yields 25, so fl_view_late_25 and any
        // unexpected id both send 25; for example, fl_view_late_10 sends 10.
        val time = when(v.id) {
            R.id.fl_view_late_3 -> 3
            R.id.fl_view_late_5 -> 5
            R.id.fl_view_late_10 -> 10
            R.id.fl_view_late_15 -> 15
            R.id.fl_view_late_20 -> 20
            else -> 25
        }
        viewModel.requestLateArrival(time)
    }

    override fun onSheetHidden() {
        viewModel.dismiss()
    }
}
