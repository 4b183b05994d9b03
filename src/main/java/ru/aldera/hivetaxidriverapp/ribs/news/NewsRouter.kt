/*
 * Wires the news screen into the router framework: it inflates the push-and-news layout and hands
 * it, with the view model cast to NewsInteractorContract, to a NewsView. It reports that it keeps
 * state after asking Navigation to pop this router.
 */
package ru.aldera.hivetaxidriverapp.ribs.news

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PushAndNewsBinding
import app.news.NewsComponent
import app.news.NewsInteractorContract
import app.news.NewsInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

internal class NewsRouter(component: NewsComponent)
    : BaseViewRouter<NewsView, NewsInteractorContract, NewsInteractor, NewsComponent>(component) {

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }

    override fun createView(viewGroup: ViewGroup): NewsView {
        return NewsView(
            PushAndNewsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup),
            viewModel as NewsInteractorContract,
            viewGroup.context
        )
    }

}
