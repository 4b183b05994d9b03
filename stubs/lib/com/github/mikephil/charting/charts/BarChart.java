// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a bar chart view that draws its bars, value texts, grid and x labels on a Canvas, with the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description mDescription = new Description();
    private BarData mData = null;
    private String mNoDataText = "No chart data available.";
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mFitBars = false;
    private boolean mDrawBorders = false;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mLowestVisibleX = 0f;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public Description getDescription() { return mDescription; }

    public void setDescription(Description desc) { mDescription = desc; }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Legend getLegend() { return mLegend; }

    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    public void setFitBars(boolean enabled) { mFitBars = enabled; }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }

    public void setNoDataText(String text) { mNoDataText = text; }

    public BarData getData() { return mData; }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    /**
     * Does nothing here, whereas MPAndroidChart drops the view port jobs still queued.
     */
    public void clearAllViewportJobs() {
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /**
     * Only clamps at 0 and redraws at once, whereas MPAndroidChart posts a MoveViewJob that moves
     * its view port to the value.
     */
    public void moveViewToX(float xValue) {
        mLowestVisibleX = Math.max(0f, xValue);
        invalidate();
    }

    /**
     * Sets both phases straight to 1 and ignores the durations, so bars are drawn at full height
     * at once; MPAndroidChart animates the phases from 0 to 1 over the given times.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mPhaseX = 1f;
        mPhaseY = 1f;
        invalidate();
    }

    /**
     * Reads none of the fit-bars, border, scale, pinch-zoom or double-tap settings stored above,
     * and the view has no touch handling; MPAndroidChart acts on all of them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mData == null || mData.getDataSets().isEmpty()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        float range = mXAxis.mAxisRange > 0f ? mXAxis.mAxisRange : 1f;
        for (BarDataSet set : mData.getDataSets()) range = Math.max(range, set.getEntryCount());
        float visible = Math.min(range, mVisibleXRangeMaximum);
        float start = Math.min(mLowestVisibleX, Math.max(0f, range - visible));
        float slot = width / visible;
        float labelHeight = mXAxis.isEnabled() ? mXAxis.getTextSize() * 1.6f : 0f;
        float valueHeight = 0f;
        for (BarDataSet set : mData.getDataSets()) valueHeight = Math.max(valueHeight, set.getValueTextSize() * 1.4f);
        float chartBottom = getPaddingTop() + height - labelHeight;
        float chartTop = getPaddingTop() + valueHeight;
        float yMax = mData.getYMax() > 0f ? mData.getYMax() : 1f;
        float yMin = mAxisLeft.getAxisMinimum();
        float left = getPaddingLeft();

        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFFBDBDBD);
            mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
            for (int i = 1; i <= 4; i++) {
                float y = chartBottom - (chartBottom - chartTop) * i / 4f;
                canvas.drawLine(left, y, left + width, y, mPaint);
            }
            mPaint.setPathEffect(null);
        }

        mPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float x = e.getX() - start;
                if (x < -0.5f || x > visible - 0.5f) continue;
                float center = left + (x + 0.5f) * slot;
                float half = slot * mData.getBarWidth() / 2f;
                float top = chartBottom - (chartBottom - chartTop) * ((e.getY() - yMin) / (yMax - yMin)) * mPhaseY;
                mPaint.setColor(set.getColor());
                canvas.drawRect(center - half, top, center + half, chartBottom, mPaint);
                if (e.getY() > 0f) {
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(set.getValueTextSize());
                    Typeface tf = set.getValueTypeface();
                    mPaint.setTypeface(tf);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(e.getY()), center, top - set.getValueTextSize() * 0.3f, mPaint);
                    mPaint.setTypeface(null);
                }
            }
        }

        if (mXAxis.isEnabled()) {
            ValueFormatter formatter = mXAxis.getValueFormatter();
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(mXAxis.getTextSize());
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = (int) Math.floor(start); i < start + visible; i++) {
                String label = formatter != null ? formatter.getFormattedValue(i) : String.valueOf(i);
                if (label == null || label.isEmpty()) continue;
                canvas.drawText(label, left + (i - start + 0.5f) * slot, chartBottom + mXAxis.getTextSize() * 1.3f, mPaint);
            }
        }
    }

    private static String formatValue(float value) {
        if (value == (long) value) return String.valueOf((long) value);
        return String.valueOf(Math.round(value * 100f) / 100f);
    }
}
