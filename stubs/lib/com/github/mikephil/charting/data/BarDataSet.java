// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the bars of one series with their colour and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;
import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> mEntries;
    private final String mLabel;
    private int mColor = 0xFF8CEAFF;
    private int mValueTextColor = 0xFF000000;
    private float mValueTextSize = 17f;
    private Typeface mValueTypeface = null;

    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
    }

    public List<BarEntry> getEntries() { return mEntries; }

    public String getLabel() { return mLabel; }

    public int getEntryCount() { return mEntries.size(); }

    public void clear() { mEntries.clear(); }

    public void setColor(int color) { mColor = color; }

    public int getColor() { return mColor; }

    public void setValueTextColor(int color) { mValueTextColor = color; }

    public int getValueTextColor() { return mValueTextColor; }

    public void setValueTextSize(float size) { mValueTextSize = size; }

    public float getValueTextSize() { return mValueTextSize; }

    public void setValueTypeface(Typeface tf) { mValueTypeface = tf; }

    public Typeface getValueTypeface() { return mValueTypeface; }

    /**
     * Floors at 0 and scans the entries on each call, where MPAndroidChart keeps a computed true
     * maximum, negative for all-negative entries.
     */
    public float getYMax() {
        float max = 0f;
        for (BarEntry e : mEntries) max = Math.max(max, e.getY());
        return max;
    }
}
