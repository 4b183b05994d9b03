/*
 * Builds the map-based QuanetroHiveView from an inflated OrderWorkMapBinding and decides what
 * keepsState does: a live view handles it itself, otherwise the router unwinds the Navigation
 * stack.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximeterhive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.OrderWorkMapBinding
import app.di4.QuanetroHiveComponent
import app.di4.QuanetroHivePresenter
import app.di4.QuanetroHiveInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

@StabilityInferred(parameters = 0)
class QuanetroHiveRouter(component: QuanetroHiveComponent) : BaseViewRouter<QuanetroHiveView, QuanetroHivePresenter, QuanetroHiveInteractor, QuanetroHiveComponent>(component) {

    override fun createView(viewGroup: ViewGroup): QuanetroHiveView {
        val binding = OrderWorkMapBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        return QuanetroHiveView(binding, viewModel as QuanetroHivePresenter, viewGroup.context)
    }

    override fun keepsState(): Boolean {
        // currentView is cast as nullable, so a router whose view is not created or is already
        // gone falls through to navigateToFallback instead of crashing.
        val view = currentView as QuanetroHiveView?
        if (view != null) {
            view.handleBackPress()
        } else {
            navigateToFallback()
        }
        return true
    }

    /**
     * Order matters here: popRoutersUntil runs with this router's own tag before this router is
     * popped itself.
     */
    fun navigateToFallback() {
        Navigation.popRoutersUntil(tag)
        Navigation.popRouter(this, true)
    }
}
