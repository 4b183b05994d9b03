/*
 * Appends straight segments to a caller-owned Compose PathBuilder. Relative commands measure from
 * the current point left by earlier calls. closeWithNodes ends the subpath and returns all the
 * nodes gathered so far.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class ArrowPathShapes {

    /**
     * Line to a point and a relative vertical line, then closes the path and returns its nodes.
     */
    public static List closeWithNodes(PathBuilder pb,
                                      float startX, float startY,
                                      float endX) {
        pb.lineTo(startX, startY);
        pb.verticalLineToRelative(endX);
        pb.close();
        return pb.getNodes();
    }

    public static void drawOffsetStep(PathBuilder pb,
                                      float startX, float startY,
                                      float throughX, float midY) {
        pb.moveTo(startX, startY);
        pb.horizontalLineToRelative(throughX);
        pb.verticalLineToRelative(midY);
    }

    /**
     * dx and shiftX are absolute y targets, while sign and shiftY are relative x offsets. From
     * (2,3) with (10, 4, 1, -4), the point goes to (2,10), then (6,10), then (6,1), then (2,1).
     */
    public static void drawVerticalSteps(PathBuilder pb,
                                         float dx, float sign,
                                         float shiftX, float shiftY) {
        pb.verticalLineTo(dx);
        pb.horizontalLineToRelative(sign);
        pb.verticalLineTo(shiftX);
        pb.horizontalLineToRelative(shiftY);
    }
}
