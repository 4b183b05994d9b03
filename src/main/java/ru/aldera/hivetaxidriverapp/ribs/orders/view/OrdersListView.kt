/*
 * A full-size list of orders with a centred message for the empty state, layered in one frame. The
 * list reports a boolean through the optional visibilityListener as the user scrolls. The caller
 * supplies the adapter and decides when to show or hide the empty message, whose text depends on
 * the page index and the form flag. The list's layout manager swallows index errors thrown during
 * layout.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders.view

import app.orders.OrdersAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R
import decoration.SpacingItemDecoration
import kotlin.math.roundToInt
import app.ui.util.ThemeColors

@SuppressLint("ViewConstructor")
class OrdersListView(context: Context, internal val visibilityListener: ((Boolean) -> Unit)?) :
    FrameLayout(context) {

    private val recyclerView: RecyclerView = RecyclerView(context).also {
        it.layoutManager = ExceptionLeanerLayoutManager(context)
        it.clipToPadding = false
        it.isVerticalScrollBarEnabled = true
        it.scrollBarSize = it.resources.getDimensionPixelSize(R.dimen._1sdp)
        it.setHasFixedSize(true)
        it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only when the content is shorter than the list's height, where no scroll offset
                // occurs, does a drag report true and every other state report false.
                if (recyclerView.computeVerticalScrollRange() < recyclerView.height) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        visibilityListener?.invoke(true)
                    } else {
                        visibilityListener?.invoke(false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // True only for scrolling toward later items (dy > 0); upward scrolls and a dy of
                // 0 report false.
                visibilityListener?.invoke(dy > 0)
            }
        })
        it.addItemDecoration(
            SpacingItemDecoration(
                R.dimen._4sdp,
                R.dimen._4sdp,
                R.dimen._4sdp,
                R.dimen._4sdp,
                context,
                true,
                true
            )
        )
    }

    /**
     * Text size is given in raw pixels from an sdp dimension, so it scales with screen size and
     * not with font settings.
     */
    private val emptyView: TextView = TextView(context).also {
        it.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(R.dimen._20sdp)
                .toFloat()
        )
        it.gravity = Gravity.CENTER
    }

    init {
        setBackgroundColor(ThemeColors.resolveThemeColor(com.hivetaxi.driver.mayshahrisabz.R.attr.color_background, context))
        addView(
            recyclerView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        // In landscape the message width is capped at _400sdp with a _25sdp bottom margin; in
        // portrait it wraps its content with a _65sdp bottom margin.
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val emptyViewWidth =
            if (isLandscape) resources.getDimension(R.dimen._400sdp)
                .roundToInt()
            else LayoutParams.WRAP_CONTENT
        addView(
            emptyView,
            LayoutParams(
                emptyViewWidth,
                LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER
                val sideMargin = context.resources.getDimension(R.dimen._13sdp).roundToInt()
                val bottomMargin =
                    if (isLandscape) resources.getDimension(R.dimen._25sdp)
                        .roundToInt()
                    else resources.getDimension(R.dimen._65sdp)
                        .roundToInt()
                it.setMargins(sideMargin, 0, sideMargin, bottomMargin)
            }
        )
    }

    fun hideEmptyView() {
        // Skips the write when the message is already hidden.
        if (emptyView.visibility != View.GONE) {
            emptyView.visibility = View.GONE
        }
    }

    fun setAdapter(adapter: OrdersAdapter) {
        recyclerView.adapter = adapter
    }

    /**
     * With shortOrderForm, pos 0 shows the no-current-orders text, 1 the no-preorders text and any
     * other value, such as 2 or -1, the no-my-orders text. Without it, the tariff message is shown
     * for every pos. The list itself stays visible.
     */
    fun showEmptyState(pos: Int, shortOrderForm: Boolean) {
        val emptyMessageId = if (shortOrderForm) {
             when (pos) {
                 0 ->
                     com.hivetaxi.driver.mayshahrisabz.R.string.orders_list_no_current_orders
                 1 ->
                     com.hivetaxi.driver.mayshahrisabz.R.string.orders_list_no_preorders
                 else ->
                     com.hivetaxi.driver.mayshahrisabz.R.string.orders_list_no_my_orders
             }
        } else {
            com.hivetaxi.driver.mayshahrisabz.R.string.view_orders_empty_tariff_info
        }
        emptyView.text = resources.getString(emptyMessageId)
        emptyView.visibility = View.VISIBLE
    }

    /**
     * Catches an IndexOutOfBoundsException from the layout pass and only prints its stack trace,
     * so that pass ends without rethrowing.
     */
    class ExceptionLeanerLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }
}
