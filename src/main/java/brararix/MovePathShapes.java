/*
 * Starts a new Compose path with a vertical line, and appends box and step segments to an existing
 * path from its current point.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class MovePathShapes {

    public static PathBuilder createVerticalMove(float startX, float startY,
                                                 float endX) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        // endX is the absolute y where the vertical line ends, and x stays at startX.
        pb.verticalLineTo(endX);
        return pb;
    }

    public static void drawRelativeBox2(PathBuilder pb, float vLen, float h, float centerX) {
        pb.verticalLineToRelative(vLen);
        pb.horizontalLineToRelative(h);
        pb.verticalLineTo(centerX);
    }

    public static void drawLineStep(PathBuilder pb,
                                    float dx, float dy, float vert, float midY) {
        pb.lineToRelative(dx, dy);
        pb.verticalLineTo(vert);
        pb.horizontalLineToRelative(midY);
    }
}
