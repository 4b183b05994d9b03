// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// maps values to pixels.
package com.github.mikephil.charting.utils;

public class Transformer {
}
