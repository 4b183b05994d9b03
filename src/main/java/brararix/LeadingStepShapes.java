/*
 * Appends step-shaped runs of horizontal and vertical lines to a caller-owned PathBuilder without
 * closing the subpath.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * Step-shaped polylines.
 */
public final class LeadingStepShapes {

    public static void drawVerticalStep(PathBuilder pb, float v1, float h, float v2) {
        pb.verticalLineTo(v1);
        pb.horizontalLineToRelative(h);
        pb.verticalLineToRelative(v2);
    }

    /**
     * Works like drawVerticalStep, with a final line to the absolute x hTrim. From (0,0) with (4,
     * 3, -2, 1), the point visits (0,4), (3,4), (3,2) and (1,2).
     */
    public static void drawStaggeredBox(PathBuilder pb, float v1, float h, float v2, float hTrim) {
        pb.verticalLineTo(v1);
        pb.horizontalLineToRelative(h);
        pb.verticalLineToRelative(v2);
        pb.horizontalLineTo(hTrim);
    }

    public static void drawLeadingStep(PathBuilder pb, float len, float h, float hTrim) {
        pb.horizontalLineToRelative(len);
        pb.verticalLineToRelative(h);
        pb.horizontalLineTo(hTrim);
    }
}
