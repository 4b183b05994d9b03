/*
 * Lists news items from the view model. The adapter wraps the view model's newsList, and onCreate
 * sets up the toolbar and a RecyclerView with equal item margins. Each emission of newsFlow
 * redraws the whole list from what the adapter holds.
 */
package ru.aldera.hivetaxidriverapp.ribs.news

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PushAndNewsBinding
import app.news.NewsInteractorContract
import app.news2.NewsAdapter
import com.hivetaxi.driver.mayshahrisabz.R
import decoration.MarginItemDecoration
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
internal class NewsView(
    binding: PushAndNewsBinding,
    viewModel: NewsInteractorContract,
    context: Context,
) : BaseFrameLayout<PushAndNewsBinding, NewsInteractorContract>(binding, viewModel, context) {

    /**
     * this.viewModel is the base class property. The BaseFrameLayout constructor has already run
     * when this initializer executes.
     */
    private val adapter: NewsAdapter = NewsAdapter(this.viewModel.newsList).apply { setHasStableIds(true) }

    override fun onCreate() {
        super.onCreate()

        binding.toolbar.let {
            it.setTitleRes(R.string.news_title)
            it.setLeftClickListener { onBackClicked() }
        }

        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            it.setHasFixedSize(true)
            // The same 13sdp dimension is passed for all four margins.
            it.addItemDecoration(MarginItemDecoration(
                com.intuit.sdp.R.dimen._13sdp,
                com.intuit.sdp.R.dimen._13sdp,
                com.intuit.sdp.R.dimen._13sdp,
                com.intuit.sdp.R.dimen._13sdp,
                it.context, true, true
            ))
        }

        observe(viewModel.newsFlow) {
            // Every row is rebound on each emission, however little changed.
            adapter.notifyDataSetChanged()
        }
    }

    private fun onBackClicked() {
        viewModel.goBack()
    }
}
