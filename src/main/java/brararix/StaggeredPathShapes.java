/*
 * Appends staircase-like runs to a caller-owned PathBuilder. Two of the methods close the current
 * subpath and return every node gathered so far, while drawMoveStep starts a new subpath.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Staircase-like path helpers.
 */
public final class StaggeredPathShapes {

    /** Relative line and vertical line, then closes the path and returns its nodes. */
    public static List closeRelativeNodes(PathBuilder pb,
                                          float lineDx, float lineDy,
                                          float yEnd) {
        pb.lineToRelative(lineDx, lineDy);
        pb.verticalLineTo(yEnd);
        pb.close();
        return pb.getNodes();
    }

    /** Closed staircase: v,h,v,h shape. */
    public static List drawStaggeredPath(PathBuilder pb,
                                         float v1, float h1,
                                         float v2, float h2) {
        pb.verticalLineToRelative(v1);
        pb.horizontalLineToRelative(h1);
        pb.verticalLineToRelative(v2);
        // Only this last step is absolute, so the closing edge runs from x = h2 back to the start.
        // From (0,0) with (2, 3, 2, 1), the point visits (0,2), (3,2), (3,4) and (1,4), then
        // returns to (0,0).
        pb.horizontalLineTo(h2);
        pb.close();
        return pb.getNodes();
    }

    public static void drawMoveStep(PathBuilder pb, float m1, float m2, float ey, float ex) {
        pb.moveTo(m1, m2);
        pb.verticalLineTo(ey);
        pb.horizontalLineTo(ex);
    }
}
