package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Closed loops and step path helpers.
 */
public final class ClosedStepShapes {

    /** Relative line, line to a point, then closes the path and returns its nodes. */
    public static List closeLineNodes(PathBuilder pb,
                                      float dx, float dy,
                                      float midX, float midY) {
        // The returned list holds every node in pb, not only the ones added here.
        pb.lineToRelative(dx, dy);
        pb.lineTo(midX, midY);
        pb.close();
        return pb.getNodes();
    }

    /** Closed path: relative vertical, absolute to corner. */
    public static void drawVerticalClose(PathBuilder pb, float dy, float h, float w) {
        pb.verticalLineToRelative(dy);
        pb.lineTo(h, w);
        pb.close();
    }

    /**
     * Closes whatever subpath is open before moving. ey is an absolute y and ex a horizontal
     * offset from m1.
     */
    public static void drawClosedStep(PathBuilder pb, float m1, float m2, float ey, float ex) {
        pb.close();
        pb.moveTo(m1, m2);
        pb.verticalLineTo(ey);
        pb.horizontalLineToRelative(ex);
    }
}
