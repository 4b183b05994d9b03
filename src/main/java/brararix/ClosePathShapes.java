/*
 * Appends segments to a caller-owned PathBuilder. Two of the methods close the current subpath and
 * then move to (m1, m2), so later calls start a new subpath there.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ClosePathShapes {

    public static void drawVerticalClose2(PathBuilder pb, float v1, float m1, float m2) {
        pb.verticalLineTo(v1);
        pb.close();
        pb.moveTo(m1, m2);
    }

    public static void drawRelativeClose(PathBuilder pb, float dx, float dy, float m1, float m2) {
        pb.lineToRelative(dx, dy);
        pb.close();
        pb.moveTo(m1, m2);
    }

    public static void drawVerticalLineRelative(PathBuilder pb,
                                                float vertical, float dX, float dY, float hY) {
        // vertical is an absolute y, and the other arguments offset from the current point.
        pb.verticalLineTo(vertical);
        pb.lineToRelative(dX, dY);
        pb.verticalLineToRelative(hY);
    }
}
