package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * Closing, line and relative step path helpers.
 */
public final class OutlineShapes {

    public static void drawCloseMove2(PathBuilder pb, float m1, float m2, float dx) {
        // The move starts a new subpath, and dx is measured from m1.
        pb.close();
        pb.moveTo(m1, m2);
        pb.horizontalLineToRelative(dx);
    }

    /** Line to a point, relative line, then close. */
    public static void drawLineRelativeClose(PathBuilder pb, float x, float y, float dx, float dy) {
        pb.lineTo(x, y);
        pb.lineToRelative(dx, dy);
        pb.close();
    }

    public static void drawRelativeVertical(PathBuilder pb, float hx, float dx, float dy, float vert) {
        // All three steps are relative: hx 2, then (1,1), then vert 3, from (0,0), end at (3,4).
        pb.horizontalLineToRelative(hx);
        pb.lineToRelative(dx, dy);
        pb.verticalLineToRelative(vert);
    }
}
