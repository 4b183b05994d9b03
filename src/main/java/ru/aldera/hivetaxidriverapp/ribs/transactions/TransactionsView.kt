/*
 * Shows a paged list of money operations with three filter toggles. The adapter reads the view
 * model's operations and passes tapped items to loadOperationDetails. Scrolling asks the view
 * model for more reports, and its update streams redraw either the whole list or one row. Tapping
 * a filter recolours the toggles and then passes the filter to the view model. The first fully
 * visible row is saved in a Bundle and scrolled back to on restore.
 */
package ru.aldera.hivetaxidriverapp.ribs.transactions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ViewMoneyBinding
import app.click.PagingScrollListener
import app.money.TransactionsContract
import app.report.ui.ReportAdapter
import app.ui.util.getThemeColor
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import transactions.TransactionFilter

@SuppressLint("ViewConstructor")
class TransactionsView(
    binding: ViewMoneyBinding,
    viewModel: TransactionsContract,
    context: Context
) : BaseFrameLayout<ViewMoneyBinding, TransactionsContract>(binding, viewModel, context), View.OnClickListener {

    private val adapter: ReportAdapter

    init {
        // The adapter is built in init so the field already exists when onCreate attaches it to
        // the list.
        adapter = ReportAdapter(viewModel.getOperations()) { viewModel.loadOperationDetails(it) }
        // RecyclerView allows stable ids to be set only before the adapter has observers, which is
        // why this happens here rather than after attaching it in onCreate.
        adapter.setHasStableIds(true)
    }

    override fun onCreate() {
        super.onCreate()
        binding.toolbar.apply {
            setTitle(resources.getString(R.string.money_transactions))
            setLeftIcon(R.drawable.ic_arrow_back)
            setLeftClickListener { viewModel.goBack() }
        }
        binding.transactionsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TransactionsView.adapter
            // This tells RecyclerView that adapter changes never resize the list itself, so
            // updates need no relayout of the parent.
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
                it.setDrawable(
                    ColorDrawable(
                        getThemeColor(
                            R.attr.color_separator,
                            context
                        )
                    )
                )
            })
            // Paging is delegated to PagingScrollListener, which is given 2 and a callback that
            // requests more reports.
            addOnScrollListener(PagingScrollListener(2) { viewModel.loadReports() })
        }
        binding.allFilterLayout.setOnClickListener(this)
        binding.replenishmentsFilterLayout.setOnClickListener(this)
        binding.withdrawalFilterLayout.setOnClickListener(this)
        // A bulk update rebinds every row, while an item change carries the index of the one row
        // to rebind.
        observe(viewModel.getOperationUpdates()) { adapter.notifyDataSetChanged() }
        observe(viewModel.getItemChanges()) { adapter.notifyItemChanged(it) }
        // Only the toggles are set to ALL here; setFilter is not called, so the view model keeps
        // whatever filter it already has.
        updateFilterColors(TransactionFilter.ALL)
    }

    /**
     * Обновляем вид фильтров по операциям (цвет иконки и видимость текстовой метки):
     * выбранному фильтру ставим основной цвет иконки и показываем метку, остальным - цвет неактивного текста и скрываем метку
     */
    private fun updateFilterColors(filter: TransactionFilter) {
        // Exactly one flag below is true for a given filter: for WITHDRAWALS, draw is true, so the
        // withdrawal icon gets tpc and its text is shown, while the other two icons get tdc and
        // their texts are GONE.
        val tpc = getThemeColor(R.attr.color_text_primary, context)
        val tdc = getThemeColor(R.attr.color_text_disabled, context)
        val all = filter == TransactionFilter.ALL
        val repl = filter == TransactionFilter.REPLENISHMENTS
        val draw = filter == TransactionFilter.WITHDRAWALS
        //цвет иконок
        val allTint = ColorStateList.valueOf(if (all) tpc else tdc)
        val replTint = ColorStateList.valueOf(if (repl) tpc else tdc)
        val drawTint = ColorStateList.valueOf(if (draw) tpc else tdc)
        ImageViewCompat.setImageTintList(binding.allFilterIcon, allTint)
        ImageViewCompat.setImageTintList(binding.replenishmentsFilterIcon, replTint)
        ImageViewCompat.setImageTintList(binding.withdrawalFilterIcon, drawTint)
        //видимость текста
        binding.allFilterText.visibility = if (all) View.VISIBLE else View.GONE
        binding.replenishmentsFilterText.visibility = if (repl) View.VISIBLE else View.GONE
        binding.withdrawalFilterText.visibility = if (draw) View.VISIBLE else View.GONE
    }

    override fun saveState(): Bundle? {
        val lm = binding.transactionsList.layoutManager
        return if (lm is LinearLayoutManager) Bundle().apply {
            // Only a fully visible row is stored, so a partly scrolled top row is skipped; the
            // result is -1 when no row is fully visible, for example on an empty list.
            putInt("adapterPosition", lm.findFirstCompletelyVisibleItemPosition())
        } else super.saveState()
    }

    override fun restoreState(state: Bundle?) {
        super.restoreState(state)
        if (state != null) {
            // The -1 default and the check below skip scrolling both when the key is missing and
            // when -1 was saved.
            val pos = state.getInt("adapterPosition", -1)
            // Layout managers other than LinearLayoutManager leave the position unrestored.
            if (pos > -1) (binding.transactionsList.layoutManager as? LinearLayoutManager)?.scrollToPosition(pos)
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id maps to null, and the click is ignored.
        val filter = when (v?.id) {
            R.id.ll_money_filter_all -> TransactionFilter.ALL
            R.id.ll_money_filter_replenishments -> TransactionFilter.REPLENISHMENTS
            R.id.ll_money_filter_withdrawal -> TransactionFilter.WITHDRAWALS
            else -> null
        }
        if (filter != null) {
            // The highlight changes at once, before the view model starts working with the new
            // filter.
            updateFilterColors(filter)
            viewModel.setFilter(filter)
        }
    }
}
