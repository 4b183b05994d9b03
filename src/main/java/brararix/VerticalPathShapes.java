/*
 * Starts new Compose paths and extends existing ones with vertical, horizontal and straight
 * segments. closeAtHorizontal ends the subpath and returns all the nodes the builder holds so far.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Vertical and horizontal polyline segments.
 */
public final class VerticalPathShapes {

    public static PathBuilder createVerticalPath(float startX, float startY,
                                                 float vLen, float hLen) {
        // From (1,1) with vLen 4 and hLen 3, the returned builder's current point is (4,5), and
        // the path is left open for further commands.
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        pb.verticalLineToRelative(vLen);
        pb.horizontalLineToRelative(hLen);
        return pb;
    }

    /** Horizontal line and vertical line, then closes the path and returns its nodes. */
    public static List closeAtHorizontal(PathBuilder pb,
                                         float midY, float vert) {
        pb.horizontalLineTo(midY);
        pb.verticalLineTo(vert);
        pb.close();
        return pb.getNodes();
    }

    public static void drawRelativeBox(PathBuilder pb,
                                       float vLen, float midY, float midX, float hLen) {
        pb.verticalLineToRelative(vLen);
        pb.lineTo(midY, midX);
        pb.horizontalLineToRelative(hLen);
    }
}
