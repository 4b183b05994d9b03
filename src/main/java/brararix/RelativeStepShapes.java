package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Sequential relative steps and moves.
 */
public final class RelativeStepShapes {

    /** Relative horizontal and vertical lines, line to a corner, then closes the path and returns its nodes. */
    public static List closeLineRelativeNodes(PathBuilder pb,
                                              float dx1, float dy1,
                                              float dx2, float dy2) {
        // The line ends at the absolute point (dx2, dy2), not at an offset.
        pb.horizontalLineToRelative(dx1);
        pb.verticalLineToRelative(dy1);
        pb.lineTo(dx2, dy2);
        pb.close();
        return pb.getNodes();
    }

    public static void drawCloseMove(PathBuilder pb, float m1, float m2, float dx, float dy) {
        // After the move, dx is an absolute x and dy an absolute y.
        pb.close();
        pb.moveTo(m1, m2);
        pb.horizontalLineTo(dx);
        pb.verticalLineTo(dy);
    }

    /** Sequence: relative horizontal, relative line, then relative horizontal. */
    public static void drawRelativeSteps(PathBuilder pb, float dx, float dy, float ex, float ey) {
        // The line uses dy as its x offset and ex as its y offset. ey is a horizontal offset.
        pb.horizontalLineToRelative(dx);
        pb.lineToRelative(dy, ex);
        pb.horizontalLineToRelative(ey);
    }
}
