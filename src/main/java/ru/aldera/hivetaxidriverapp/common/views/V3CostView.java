/*
 * A text view whose text is always the fixed currency label. The setText override discards any
 * text passed in, including text set from XML or by callers, and stores the label as spannable.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class V3CostView extends AppCompatTextView {

    public V3CostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("so’m");
    }

    public V3CostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("so’m");
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The argument is replaced unconditionally, so callers cannot change the displayed text.
        text = "so’m";
        super.setText(text, BufferType.SPANNABLE);
    }
}
