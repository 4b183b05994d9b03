/*
 * Inflates the news-reading layout into the parent and wraps it in a ReadNewsView driven by the
 * router's viewModel, cast to ReadNewsInteractor.
 */
package ru.aldera.hivetaxidriverapp.ribs.readnews

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReadNewsBinding
import newsreader.ReadNewsComponent
import newsreader.ReadNewsInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class ReadNewsRouter(component: ReadNewsComponent)
    : BaseViewRouter<ReadNewsView, ReadNewsInteractor, ReadNewsInteractor, ReadNewsComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): ReadNewsView {
        val binding = ReadNewsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        return ReadNewsView(binding, viewModel as ReadNewsInteractor, parentViewGroup.context)
    }

    override fun keepsState(): Boolean {
        // Asking whether state is kept also pops this router from Navigation, so merely querying
        // it removes the screen.
        Navigation.popRouter(this, true)
        return true
    }
}
