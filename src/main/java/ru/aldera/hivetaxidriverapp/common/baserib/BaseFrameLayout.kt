/*
 * Base for full-screen views: onCreate adds the binding root to this clickable, focusable
 * FrameLayout, and the view fades in and out over 170 ms when its router asks for transitions. It
 * holds a saved-state bundle that the router passes through restoreState and saveState, and a main
 * coroutine scope created only on first use, which onDestroy cancels only if it exists.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.viewbinding.ViewBinding
import app.rib.api.BaseContract
import app.rib.api.BaseView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseFrameLayout<VB : ViewBinding, VM : BaseContract>(
    protected val binding: VB,
    protected val viewModel: VM,
    context: Context
) : FrameLayout(context), BaseView<VB, VM> {

    private val scopeLazy = lazy { MainScope() }

    final override val scope: CoroutineScope by scopeLazy
    final override val viewGroup: ViewGroup
        get() = this

    override val enterTransition: Transition = Fade(Fade.IN).apply {
        addTarget(this@BaseFrameLayout)
        setTranslationX(0f)
        setTranslationY(0f)
        setDuration(170)
    }
    override val exitTransition: Transition = Fade(Fade.OUT).apply {
        addTarget(this@BaseFrameLayout)
        setTranslationX(width.toFloat())
        setTranslationY(height.toFloat())
        setDuration(170)
    }

    private var cachedActivity: AppCompatActivity? = null
    /**
     * Walks the ContextWrapper chain to the first AppCompatActivity and caches it until onDestroy;
     * throws IllegalStateException when there is none, e.g. for an application context.
     */
    protected val activity: AppCompatActivity
        get() {
            cachedActivity?.let { return it }
            var act = context
            while (act is ContextWrapper) {
                if (act is AppCompatActivity) {
                    cachedActivity = act
                    return act
                }
                act = act.baseContext
            }
            throw IllegalStateException("AppCompatActivity not found")
        }

    protected var savedState: Bundle? = null
        private set

    init {
        isFocusable = true
        isClickable = true
    }

    override fun restoreState(bundle: Bundle?) {
        savedState = bundle
    }

    /**
     * Returns the restored bundle, or an empty one created once and reused.
     */
    override fun saveState(): Bundle? {
        if (savedState == null) savedState = Bundle()
        return savedState
    }

    override fun onCreate() {
        addView(binding.root)
    }

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {
        // Drops the cached activity so this view no longer references it after destruction.
        cachedActivity = null
        if (scopeLazy.isInitialized()) {
            scope.coroutineContext.cancel()
            scope.cancel()
        }
    }
}
