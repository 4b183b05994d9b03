/*
 * Appends horizontal steps and diagonal lines to a caller-owned PathBuilder, continuing from its
 * current point.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * Horizontal step polylines.
 */
public final class HorizontalStepShapes {

    /** Horizontal line, relative vertical offset, horizontal line, then close. */
    public static void drawHorizontalStep(PathBuilder pb, float x, float y, float len) {
        pb.horizontalLineTo(x);
        pb.verticalLineToRelative(y);
        pb.horizontalLineTo(len);
        pb.close();
    }

    public static void drawCloseMoveLine(PathBuilder pb, float m1, float m2, float x, float y) {
        pb.close();
        pb.moveTo(m1, m2);
        pb.lineTo(x, y);
    }

    public static void drawRelativeStep(PathBuilder pb, float dx, float dy, float diagDx, float diagDy) {
        // dx is an absolute x target, and the other arguments are offsets. From (0,0) with (5, 2,
        // 1, 1), the point visits (5,0), then (5,2), then (6,3).
        pb.horizontalLineTo(dx);
        pb.verticalLineToRelative(dy);
        pb.lineToRelative(diagDx, diagDy);
    }
}
