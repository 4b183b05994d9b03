/*
 * Base for views that show their binding inside a material bottom sheet over a tappable scrim.
 * onCreate stacks the scrim and a coordinator layout, offset by getTopMargin, in this FrameLayout,
 * puts the binding root in a container whose hideable BottomSheetBehavior starts hidden, and then
 * either waits for layout to expand the sheet or, when animation is off, waits for layout to fade
 * the scrim in. Hiding the sheet, by dragging, tapping the scrim or calling toggleSheet, ends in
 * onSheetHidden, which subclasses implement. The companion functions give code outside the class
 * access to the private scrim, container, behavior and ready flag.
 */
package ru.aldera.hivetaxidriverapp.common.baserib

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Transition
import androidx.viewbinding.ViewBinding
import app.rib.api.AlphaListener
import app.rib.api.BaseContract
import app.rib.api.BaseView
import app.rib.api.LayoutListener
import app.rib.api.SheetHideRunnable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseBottomSheet<VB : ViewBinding, VM : BaseContract>(
    val binding: VB,
    protected val viewModel: VM,
    context: Context
) : FrameLayout(context), BaseView<VB, VM> {

    /**
     * Kept as a Lazy so onDestroy can cancel the scope only if it was created, instead of creating
     * a MainScope just to cancel it.
     */
    private val scopeLazy = lazy { MainScope() }

    final override val scope: CoroutineScope by scopeLazy

    /**
     * Both transitions are null, so BaseViewRouter adds and removes this view without a
     * transition.
     */
    final override val enterTransition: Transition?
        get() = null
    final override val exitTransition: Transition?
        get() = null
    final override val viewGroup: ViewGroup
        get() = this

    /**
     * Always true; subclasses change the behavior by overriding shouldAnimate.
     */
    private val animated = true

    private val coordinatorLayout by lazy { CoordinatorLayout(context) }
    /**
     * Height wraps the content; these layout params are reused in onCreate, where the behavior is
     * attached to them.
     */
    private val bottomSheetContainer: ViewGroup by lazy {
        FrameLayout(context).apply {
            layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(binding.root)
        }
    }
    /**
     * Read from the container's params, so it must not be accessed before onCreate sets the
     * behavior; earlier access throws because the behavior is still null.
     */
    private val sheetBehavior: BottomSheetBehavior<ViewGroup> by lazy {
        @Suppress("UNCHECKED_CAST")
        (bottomSheetContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<ViewGroup>
    }
    /**
     * Starts fully transparent; tapping it hides the sheet or reports it hidden.
     */
    private val bottomSheetScrim by lazy {
        FrameLayout(context).apply {
            alpha = 0f
            setOnClickListener { toggleSheet() }
        }
    }

    private val alphaListener = AlphaListener(this)
    private val layoutListener = LayoutListener(this)

    /**
     * Set only through markReady; once true, expandWhenLaidOut does nothing.
     */
    private var contentReady = false

    private var savedState: Bundle? = null

    open fun getTopMargin(): Int = 0

    open fun getOverlayView(): View? = null

    init {
        isFocusable = true
        isClickable = true
    }

    final override fun restoreState(bundle: Bundle?) {
        savedState = bundle
    }

    /**
     * Returns the bundle given to restoreState, or creates an empty one and returns that same
     * object on every later call.
     */
    final override fun saveState(): Bundle? {
        if (savedState == null) savedState = Bundle()
        return savedState
    }

    override fun onCreate() {
        addView(
            bottomSheetScrim,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        addView(
            coordinatorLayout,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .apply { setMargins(0, getTopMargin(), 0, 0) }
        )
        coordinatorLayout.addView(
            bottomSheetContainer,
            (bottomSheetContainer.layoutParams as CoordinatorLayout.LayoutParams).apply {
                // The behavior must be on the params before sheetBehavior is first read below.
                behavior = BottomSheetBehavior<ViewGroup>(context, null)
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            }
        )
        sheetBehavior.apply {
            isHideable = true
            // With skipCollapsed the sheet moves straight between hidden and expanded.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                private var expandedOnce = false
                // slideOffset is -1 when hidden, so alpha 1 + slideOffset is 0 there; e.g. -0.25
                // gives 0.75.
                override fun onSlide(sheetView: View, slideOffset: Float) {
                    // When animation is off, the scrim follows the slide only after the sheet has
                    // expanded once; before that its alpha comes from the fade.
                    if (shouldAnimate() || expandedOnce)
                        bottomSheetScrim.alpha = 1f + slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN)
                        onSheetHidden()
                    if (!expandedOnce && newState == BottomSheetBehavior.STATE_EXPANDED)
                        expandedOnce = true
                }
            })
        }
        // The animated path expands the sheet after layout; otherwise alphaListener fades the
        // scrim once layout happens.
        if (shouldAnimate()) {
            expandWhenLaidOut()
        } else viewTreeObserver.addOnGlobalLayoutListener(alphaListener)
    }

    final override fun onResume() {}

    final override fun onPause() {}

    /**
     * Removes both listeners, whichever one onCreate or expandWhenLaidOut registered.
     */
    final override fun onDestroy() {
        if (scopeLazy.isInitialized()) {
            scope.coroutineContext.cancel()
            scope.cancel()
        }
        viewTreeObserver.removeOnGlobalLayoutListener(alphaListener)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Does nothing once content is marked ready or the sheet is expanded; otherwise registers
     * layoutListener and requests a layout so it runs after the next pass.
     */
    fun expandWhenLaidOut() {
        if (contentReady) return
        if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            requestLayout()
        }
    }

    /**
     * When already hidden, calls onSheetHidden directly; otherwise hides the sheet, and the
     * callback's STATE_HIDDEN branch calls onSheetHidden when the hide settles.
     */
    fun toggleSheet() {
        if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN)
            onSheetHidden()
        else sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    open fun shouldAnimate() = animated

    abstract fun onSheetHidden()

    companion object {

        // If the sheet is still hidden, hides the overlay, stops any scrim animation and expands
        // it; layoutListener is removed in every case.
        fun onLayoutHidden(bottomSheet: BaseBottomSheet<*, *>) = bottomSheet.run {
            if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                getOverlayView()?.visibility = View.GONE
                bottomSheetScrim.clearAnimation()
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }

        // Shows the overlay only while the sheet is hidden.
        fun showContentIfHidden(bottomSheet: BaseBottomSheet<*, *>) = bottomSheet.run {
            if (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                getOverlayView()?.visibility = View.VISIBLE
            }
        }

        // Fades the scrim to full alpha over 190 ms, then runs SheetHideRunnable with this sheet
        // and 1; removing alphaListener keeps the fade from starting again on later layouts.
        fun fadeInContent(bottomSheet: BaseBottomSheet<*, *>) = bottomSheet.run {
            bottomSheetScrim.animate()
                .alpha(1f)
                .setDuration(190)
                .withEndAction(SheetHideRunnable(this, 1))
                .start()
            viewTreeObserver.removeOnGlobalLayoutListener(alphaListener)
        }

        fun getContainer(bottomSheet: BaseBottomSheet<*, *>) = bottomSheet.run { bottomSheetContainer }

        fun getContentView(bottomSheet: BaseBottomSheet<*, *>) = bottomSheet.run { bottomSheetScrim }

        fun getBehavior(bottomSheet: BaseBottomSheet<*, *>) = bottomSheet.run { sheetBehavior }

        fun markReady(bottomSheet: BaseBottomSheet<*, *>) = bottomSheet.run { contentReady = true }
    }
}
