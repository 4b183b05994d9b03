package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Vector icon path geometry helpers (lines, moves and steps).
 */
public final class IconPathLines {

    /** Moves to the start, draws a line to a point, then a relative vertical line. */
    public static PathBuilder createLinePath(float startX, float startY,
                                             float midX, float midY, float endX) {
        // endX is added to midY: mid (3,4) with endX 2 ends at (3,6).
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        pb.lineTo(midX, midY);
        pb.verticalLineToRelative(endX);
        return pb;
    }

    /** Relative vertical, horizontal and vertical lines, then closes the path and returns its nodes. */
    public static List closeVerticalNodes(PathBuilder pb, float v1, float h, float v2) {
        // Only v1 is relative. h is an absolute x and v2 an absolute y, and the list covers all
        // nodes in pb.
        pb.verticalLineToRelative(v1);
        pb.horizontalLineTo(h);
        pb.verticalLineTo(v2);
        pb.close();
        return pb.getNodes();
    }

    /** Line to a point, relative vertical line, then horizontal line. */
    public static void drawStepLine(PathBuilder pb, float x, float y, float length, float offset) {
        pb.lineTo(x, y);
        pb.verticalLineToRelative(length);
        pb.horizontalLineTo(offset);
    }

    /**
     * x is the only offset. y, dx and dy are absolute coordinates, taken in turn as y, x and y.
     */
    public static void drawBoxOutline(PathBuilder pb, float x, float y, float dx, float dy) {
        pb.horizontalLineToRelative(x);
        pb.verticalLineTo(y);
        pb.horizontalLineTo(dx);
        pb.verticalLineTo(dy);
        pb.close();
    }
}
