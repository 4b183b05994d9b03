/*
 * Renders a driver's history screen: totals, order count, mileage, the current period and a bar
 * chart of per-item values. onCreate wires the toolbar and four click targets to presenter
 * actions, builds the chart, then observes presenter state to bind data and presenter events to
 * rebuild the chart. The chart lives in a nullable field that each rebuild replaces. onDestroy
 * drops the chart's pending viewport jobs and handler callbacks.
 */
package ru.aldera.hivetaxidriverapp.ribs.history

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.HistoryBinding
import app.history.HistoryModel
import app.ui.util.getThemeColor
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.jobs.MoveViewJob
import com.github.mikephil.charting.utils.ObjectPool
import com.hivetaxi.driver.mayshahrisabz.R
import com.intuit.sdp.R as SdpR
import history.HistoryPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class HistoryView(
    binding: HistoryBinding,
    viewModel: HistoryPresenter,
    context: Context
) : BaseFrameLayout<HistoryBinding, HistoryPresenter>(binding, viewModel, context), View.OnClickListener {

    /**
     * Resolved once at construction and used for the value labels drawn above the bars.
     */
    private val primaryTextColor = getThemeColor(R.attr.color_text_primary, context)
    private val chartBarColor = ContextCompat.getColor(context, R.color.color_history_chart_bar)
    /**
     * Null until createChart first runs, then replaced on each rebuild, so bindHistory always
     * draws into the chart attached to the container.
     */
    private var chart: BarChart? = null

    override fun onCreate() {
        super.onCreate()

        binding.toolbar.apply {
            setTitleRes(R.string.view_history_title)
            setLeftClickListener { viewModel.goBack() }
        }
        binding.previousButton.setOnClickListener(this)
        binding.nextButton.setOnClickListener(this)
        binding.periodSelector.setOnClickListener(this)
        binding.ordersContainer.setOnClickListener(this)

        // Built before the observers subscribe, so the first bound state has a chart to draw into
        // instead of skipping it through chart?.run.
        createChart()

        observe(viewModel.state) {
            // A null state is ignored, so the last bound values stay on screen.
            it ?: return@observe
            bindHistory(it)
        }
        // Any event, whatever its payload, discards the old chart and builds a new, empty one that
        // stays blank until the next state is bound.
        observe(viewModel.events) {
            createChart()
        }
    }

    private fun createChart() {
        // Removing the previous chart first keeps repeated calls from stacking charts in the
        // container.
        chart?.let { binding.chartContainer.removeView(it) }
        val chart = BarChart(context)
        chart.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.BOTTOM
            setMargins(
                resources.getDimensionPixelSize(SdpR.dimen._3sdp), 0,
                0, resources.getDimensionPixelSize(SdpR.dimen._12sdp))
        }
        chart.description = null
        chart.axisLeft.apply {
            setTextColor(getThemeColor(R.attr.color_text_secondary, chart.context))
            setTextSize(resources.getDimension(SdpR.dimen._3sdp))
            // Starting the left axis at zero keeps bar heights proportional to their values.
            axisMinimum = 0f
            setDrawZeroLine(false)
            setDrawAxisLine(false)
            // Grid lines are dashed as 30 px drawn followed by a 20 px gap.
            setGridDashedLine(DashPathEffect(floatArrayOf(30f, 20f), 0f))
        }
        chart.axisRight.apply {
            axisMinimum = 0f
            // Only the left axis shows labels.
            isEnabled = false
        }
        chart.xAxis.apply {
            setDrawGridLines(false)
            setDrawAxisLine(false)
            position = XAxis.XAxisPosition.BOTTOM
            setTextColor(getThemeColor(R.attr.color_text_secondary, chart.context))
            setTextSize(resources.getDimension(SdpR.dimen._3sdp))
        }
        chart.scaleX = 1f
        chart.legend.isEnabled = false
        // Double tap, pinch and scaling cannot zoom, so the visible range set in bindHistory stays
        // fixed.
        chart.isDoubleTapToZoomEnabled = false
        chart.setFitBars(true)
        chart.setDrawBorders(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        // An empty no-data text leaves a cleared chart blank instead of showing a message.
        chart.setNoDataText("")
        binding.chartContainer.addView(chart)
        this.chart = chart
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replace the library's static MoveViewJob pool with a fresh one
        MoveViewJob::class.java.getDeclaredField("pool").apply {
            // Making the field accessible allows the private field to be written, and passing null
            // to set works because the field is static.
            isAccessible = true
            set(null, ObjectPool.create(2, MoveViewJob(null, 0f, 0f, null, null)))
        }
        // Pending viewport moves and queued handler messages are dropped so that none runs against
        // the chart after the view is gone.
        chart?.let {
            it.clearAllViewportJobs()
            it.handler?.removeCallbacksAndMessages(null)
        }
    }

    override fun onClick(view: View?) {
        viewModel.run {
            // The click is dispatched by view id, and a null view or any other id does nothing.
            when (view?.id) {
                R.id.v_history_next -> nextPeriod()
                R.id.v_history_previous -> previousPeriod()
                R.id.v_history_select_period -> openPeriodPicker()
                R.id.ll_history_orders_container -> openOrders()
            }
        }
    }

    private fun bindHistory(model: HistoryModel) = binding.run {
        totalAmountText.text = model.totalAmount
        // ordersCount picks the plural form and is also the number that gets formatted, for
        // example 1 selects the singular string.
        ordersCountText.text = resources.getQuantityString(R.plurals.view_history_orders_count, model.ordersCount, model.ordersCount)
        ordersAmountText.text = model.ordersAmount
        commissionText.text = model.commission
        mileageText.text = resources.getString(R.string.view_history_mileage_km, model.mileage)
        // The literal period "today" is replaced by a localized label, and any other period string
        // is shown as is.
        periodText.text = if (model.period == "today") resources.getString(R.string.view_history_today) else model.period

        // A null chartItems leaves the chart untouched, while an empty list reaches the clear
        // branch below.
        model.chartItems?.let { bars ->
            val entries = mutableListOf<BarEntry>()
            bars.forEach { barData ->
                entries.add(BarEntry(barData.x, barData.y))
            }
            val set = BarDataSet(entries, "")
            set.color = chartBarColor
            set.valueTextColor = primaryTextColor
            set.valueTextSize = resources.getDimension(SdpR.dimen._4sdp)
            set.valueTypeface = Typeface.DEFAULT_BOLD
            chart?.run {
                // Jobs from a previous bind are dropped first, so an older scroll or animation
                // cannot act on the new data.
                clearAllViewportJobs()
                handler?.removeCallbacksAndMessages(null)
                // Resetting the axis bounds lets them be recomputed from the new entries.
                xAxis.resetAxisMaximum()
                xAxis.resetAxisMinimum()
                // With no entries the chart is cleared and, with its empty no-data text, shows
                // nothing.
                if (entries.isEmpty()) this.clear() else {
                    this.data?.clearValues()
                    this.data = BarData(set).apply {
                        setHighlightEnabled(false)
                        barWidth = 0.8f
                    }
                    (this.data as BarData).notifyDataChanged()
                }
                // The axis range is the bar count plus one, so 5 bars give a range of 6.
                xAxis.mAxisRange = bars.size + 1f
                xAxis.valueFormatter =
                    IndexAxisValueFormatter(bars.map { it.label })
                // At most 7 x units are visible at once, so with 12 bars the rest are reached by
                // scrolling.
                setVisibleXRangeMaximum(7f)
                notifyDataSetChanged()
                invalidate()
                // Runs after the range is set, so the viewport's left edge lands at
                // displayPosition.
                moveViewToX(model.displayPosition)
                // Both axes animate over 500 ms.
                animateXY(500, 500)
            }
        }
    }

}
