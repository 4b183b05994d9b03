// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// an axis with its range, lines and label formatter.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public float mAxisRange = 0f;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 0f;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected DashPathEffect mGridDashPathEffect = null;
    protected ValueFormatter mAxisValueFormatter;

    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public void resetAxisMinimum() { mCustomAxisMin = false; }

    public void resetAxisMaximum() { mCustomAxisMax = false; }

    public boolean isAxisMinCustom() { return mCustomAxisMin; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setGridDashedLine(DashPathEffect effect) { mGridDashPathEffect = effect; }

    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }

    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f; }

    /**
     * Gives null until a formatter is set, whereas MPAndroidChart creates a default one here;
     * BarChart.onDraw then labels with the bare index.
     */
    public ValueFormatter getValueFormatter() { return mAxisValueFormatter; }
}
