// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the base of the chart parts, with the members the app calls.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = 0xFF000000;
    protected float mTextSize = 10f;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }

    /**
     * Stored as given; the library clamps it to 6 to 24 dp.
     */
    public void setTextSize(float size) { mTextSize = size; }

    public float getTextSize() { return mTextSize; }
}
