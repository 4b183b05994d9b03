// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the data sets shown by a bar chart and the bar width.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> mDataSets;
    private float mBarWidth = 0.85f;
    private boolean mHighlightEnabled = true;
    private float mYMax = 0f;

    public BarData(BarDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public List<BarDataSet> getDataSets() { return mDataSets; }

    public void setBarWidth(float width) { mBarWidth = width; }

    public float getBarWidth() { return mBarWidth; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }

    /**
     * Starts the maximum at 0, so all-negative bars give 0, unlike MPAndroidChart, which keeps the
     * true maximum.
     */
    public void notifyDataChanged() {
        mYMax = 0f;
        for (BarDataSet set : mDataSets) mYMax = Math.max(mYMax, set.getYMax());
    }

    public float getYMax() { return mYMax; }
}
