/*
 * Router base that owns at most one view. attach creates it through createView, runs onCreate,
 * tags it with the router tag, optionally begins its enter transition, adds it to the parent and
 * hands it the saved state. detachView can save the state and destroy the view, while removeFrom
 * finds the tagged view in a parent, runs its exit transition, destroys it and removes it. resume
 * and pause forward to the current view.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.os.Bundle
import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.rib.api.BaseContract
import app.rib.api.BaseInteractor
import app.rib.api.BaseRouter
import app.rib.api.BaseView
import app.rib.api.Component

abstract class BaseViewRouter<V : BaseView<*, VM>, VM : BaseContract, I: BaseInteractor, C : Component<I>>(
    component: C
) : BaseRouter<I, C>(component) {

    /**
     * Assumes the interactor also implements VM.
     */
    protected val viewModel: VM
        get() = interactor as VM

    protected var currentView: V? = null
        private set
    private var savedState: Bundle? = null

    abstract fun keepsState(): Boolean

    abstract fun createView(viewGroup: ViewGroup): V

    final override val priority: Byte
        get() = 2

    fun attach(viewGroup: ViewGroup, toBottom: Boolean = false, transition: Boolean = true) {
        val view = createView(viewGroup)
        view.onCreate()
        val viewGroup1 = view.viewGroup
        // The tag is how removeFrom finds this view later.
        viewGroup1.tag = tag
        if (transition) {
            val enterTransition = view.enterTransition
            if (enterTransition != null) {
                TransitionManager.beginDelayedTransition(viewGroup, enterTransition)
            }
        }
        if (toBottom) {
            // Index 0 places the view beneath the parent's existing children.
            viewGroup.addView(viewGroup1, 0)
        } else viewGroup.addView(viewGroup1)
        // The state arrives after onCreate and after adding; it is null until detachView has saved
        // one.
        view.restoreState(savedState)
        currentView = view
    }

    /**
     * With init false, only forgets the view, without saving state or destroying it; the view is
     * not removed from its parent in either case.
     */
    fun detachView(init: Boolean) {
        val view = currentView ?: return
        if (init) {
            savedState = view.saveState()
            view.onDestroy()
        }
        currentView = null
    }

    fun removeFrom(viewGroup: ViewGroup, transition: Boolean) {
        currentView = null
        // Looks the view up by tag rather than through currentView, so it still works after
        // detachView; a tagged view that is not a BaseView is left in place.
        viewGroup.findViewWithTag<ViewGroup>(tag)?.let {
            if (it is BaseView<*, *>) {
                if (transition) {
                    val exitTransition = it.exitTransition
                    if (exitTransition != null) {
                        TransitionManager.beginDelayedTransition(viewGroup, exitTransition)
                    }
                }
                it.onDestroy()
                viewGroup.removeView(it)
            }
        }
    }

    fun resume() {
        currentView?.onResume()
    }

    fun pause() {
        currentView?.onPause()
    }
}
