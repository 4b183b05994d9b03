/*
 * Builds the debug screen and lets it close itself. createView passes the router's interactor,
 * cast to DebugListener, as the view's listener, and keepsState pops the router as a side effect.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DebugBinding
import app.debug.DebugComponent
import app.debug.DebugListener
import app.debug.DebugInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class DebugRouter(component: DebugComponent) : BaseViewRouter<DebugView, DebugListener, DebugInteractor, DebugComponent>(component) {

    override fun createView(container: ViewGroup): DebugView {
        val binding = DebugBinding.inflate(LayoutInflater.from(container.context), container)
        // The cast throws if the interactor does not implement DebugListener.
        return DebugView(binding, interactor as DebugListener, container.context)
    }

    /**
     * Calling this pops the router and then returns true.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
