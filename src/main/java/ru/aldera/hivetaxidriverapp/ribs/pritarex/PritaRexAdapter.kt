/*
 * Shows driver plans as tariff cards in a RecyclerView and reports row taps to an
 * OnTariffClickListener. setPritaRex replaces the whole backing list and redraws it. Each row is a
 * TariffViewHolder: ButterKnife binds its views once at creation, and its text, fonts, colors and
 * marker are refilled on every bind. SpacingItemDecoration adds the margins around rows.
 */
package ru.aldera.hivetaxidriverapp.ribs.pritarex

import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.hivetaxi.driver.mayshahrisabz.R
import driver.plan.DriverPlanModel
import app.ui.util.applyTextScale
import app.ui.util.ThemeColors

class PritaRexAdapter(
    private val onTariffClickListener: OnTariffClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val pritaRex = ArrayList<DriverPlanModel>()

    /**
     * Copies the elements, so later changes to the caller's list appear only after that list is
     * passed in again; a null argument throws at the !!.
     */
    fun setPritaRex(pritaRex: List<DriverPlanModel>?) {
        this.pritaRex.clear()
        this.pritaRex.addAll(pritaRex!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return pritaRex.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val driverPlan = pritaRex[position]
        // onCreateViewHolder builds only TariffViewHolder instances, so this cast holds for every
        // holder this adapter receives.
        val tariffViewHolder = holder as TariffViewHolder?
        tariffViewHolder!!.bind(driverPlan)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolderView = layoutInflater.inflate(R.layout.item_tariff, parent, false)
        return TariffViewHolder(viewHolderView)
    }

    interface OnTariffClickListener {
        fun onTariffClicked(plan: DriverPlanModel)
    }

    inner class TariffViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val context = itemView.context
        /**
         * Resolved from the theme once per holder and reused on every bind.
         */
        private val primaryTextColor = ThemeColors.resolveThemeColor(R.attr.color_text_primary, context)
        private val successColor = ThemeColors.resolveThemeColor(R.attr.color_success, context)

        @BindView(R.id.tv_item_tariff_tariff_title)
        @JvmField
        var name: TextView? = null
        @BindView(R.id.tv_item_tariff_tariff_cost)
        @JvmField
        var cost: TextView? = null
        @BindView(R.id.tv_item_tariff_tariff_description)
        @JvmField
        var descriptionInfo: TextView? = null
        @BindView(R.id.tv_item_tariff_tariff_comment)
        @JvmField
        var description: TextView? = null
        @BindView(R.id.v_item_tariff_current_tariff_marker)
        @JvmField
        var currentTariffMarker: View? = null

        init {
            ButterKnife.bind(this, itemView)

            applyTextScale(name!!,
                cost!!,
                descriptionInfo!!,
                description!!)
        }

        /**
         * Both branches set the font and color, and the marker is either shown or hidden, because
         * holders are recycled and would otherwise keep the previous plan's look.
         */
        fun bind(driverPlan: DriverPlanModel) {
            val typeface: Typeface?

            if (driverPlan.isCurrent) {
                typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
                name!!.setTextColor(successColor)
                cost!!.setTextColor(successColor)

            } else {
                typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                name!!.setTextColor(primaryTextColor)
                cost!!.setTextColor(primaryTextColor)
            }
            currentTariffMarker!!.visibility = if (driverPlan.isCurrent) View.VISIBLE else View.GONE

            name!!.text = driverPlan.title
            name!!.typeface = typeface
            cost!!.text = driverPlan.cost
            cost!!.typeface = typeface

            val orders: String
            // Only exactly -1 means no order limit; every other value, other negatives included,
            // is printed as a number.
            if (driverPlan.orderCountBoundary == -1) {
                orders = context.getString(R.string.tariff_unrestricted)
            } else {
                orders = driverPlan.orderCountBoundary.toString()
            }

            // The period is given in hours; show it in a larger unit when it divides evenly
            var timePeriod = driverPlan.hoursCount
            var periodTitle = context.getString(R.string.tariff_hours)
            // Example: 336 gives 2 with the tariff_monts label, 48 gives 2 with tariff_day, and 30
            // stays 30 with tariff_hours; 0 also passes this first test.
            if (timePeriod % 168 == 0) {
                timePeriod /= 168
                periodTitle = context.getString(R.string.tariff_monts)
            } else if (timePeriod % 24 == 0) {
                timePeriod /= 24
                periodTitle = context.getString(R.string.tariff_day)
            }

            val time: String
            // Checked after the unit conversion: -1 passes both modulo tests unchanged and -168
            // becomes -1, so both show as unrestricted.
            if (timePeriod < 0) {
                time = context.getString(R.string.tariff_unrestricted)
            } else {
                time = timePeriod.toString() + ""
            }

            // The tariff_format_period resource is used as a format pattern that takes the period
            // value first and the order limit second.
            val starFormat = periodTitle + ": " + context.getString(R.string.tariff_format_period)
            val descriptionText = starFormat.format(time, orders)
            descriptionInfo!!.text = descriptionText

            description!!.text = driverPlan.description
            // Reset on each bind so that a recycled row reports the plan it shows now.
            itemView.setOnClickListener { onTariffClickListener.onTariffClicked(driverPlan) }
        }
    }

    /**
     * Example with three rows: row 0 gets a top of 13sdp, rows 1 and 2 get a top of 10sdp, and row
     * 2 also gets a bottom of 13sdp. A single row gets 13sdp at both top and bottom, and left and
     * right are always 13sdp.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            // Rows without an adapter position, such as rows being removed, get no offsets.
            if (adapterPosition == RecyclerView.NO_POSITION) return

            val sides: Int = view.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp)
            val normalMargin = view.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)

            val adapter = parent.adapter
            if (adapter != null && adapterPosition == adapter.itemCount - 1) {
                outRect.bottom = sides
            }

            outRect.top = if (adapterPosition == 0) sides else normalMargin
            outRect.left = sides
            outRect.right = sides
        }
    }
}
