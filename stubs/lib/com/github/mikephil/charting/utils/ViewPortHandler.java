// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the chart's content area.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
