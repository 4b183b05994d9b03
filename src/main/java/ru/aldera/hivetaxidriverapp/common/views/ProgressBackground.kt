/*
 * Draws a left-aligned bar over a solid background. startTimer animates the bar's share of the
 * width linearly down to zero, and onDraw reads only that share.
 */
package ru.aldera.hivetaxidriverapp.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.ui.attrs.ViewAttrs
import com.hivetaxi.driver.mayshahrisabz.R

// Background that fills the given share of its width and empties it evenly until the time left runs out.
class ProgressBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, ViewAttrs.swipeRefreshColors)
        setBackgroundColor(a.getColor(0, Color.TRANSPARENT))
        // Styled index 0 sets the background and index 1 sets the bar, which falls back to
        // bg_good.
        foregroundPaint.color = a.getColor(1, ContextCompat.getColor(context, R.color.bg_good))
        a.recycle()
    }

    // percent: share still left (0-100), millisLeft: time until it reaches zero
    fun startTimer(percent: Int, millisLeft: Long) {
        animator?.cancel()
        // The percent is clamped to 0–100 and drawn at once. A negative time becomes a zero-length
        // run that empties the bar immediately.
        progress = percent.coerceIn(0, 100).toFloat()
        invalidate()
        animator = ValueAnimator.ofFloat(progress, 0f).apply {
            duration = millisLeft.coerceAtLeast(0L)
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Starting at 60 over 30 seconds, progress is 30 after 15 seconds and the bar spans 30% of
        // the width.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), foregroundPaint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
