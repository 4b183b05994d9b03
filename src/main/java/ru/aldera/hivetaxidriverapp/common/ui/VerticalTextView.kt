/*
 * Measures and draws a text view sideways, swapping width and height so that a laid-out line runs
 * along the view's height.
 */
package ru.aldera.hivetaxidriverapp.common.ui

import android.content.Context
import android.graphics.Canvas
import androidx.appcompat.widget.AppCompatTextView

// A text view whose text runs top to bottom (rotated by 90 degrees)
class VerticalTextView(context: Context) : AppCompatTextView(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs are swapped so the parent's height limits the line length, and a 200×40 result
        // is then reported as 40×200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        paint.drawableState = drawableState
        canvas.save()
        canvas.translate(width.toFloat(), 0f)
        canvas.rotate(90f)
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout?.draw(canvas)
        canvas.restore()
    }
}
