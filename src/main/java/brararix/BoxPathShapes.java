package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * Step and box-shaped path helpers.
 */
public final class BoxPathShapes {

    /** Line to a point, then relative vertical and horizontal lines. */
    public static void drawStepUp(PathBuilder pb, float lineX, float lineY, float dx, float dy) {
        pb.lineTo(lineX, lineY);
        pb.verticalLineToRelative(dx);
        pb.horizontalLineToRelative(dy);
    }

    /** Moves, then draws relative vertical and horizontal lines. */
    public static void drawMovedStep(PathBuilder pb, float x, float y, float w, float h) {
        pb.moveTo(x, y);
        pb.verticalLineToRelative(w);
        pb.horizontalLineToRelative(h);
    }

    /**
     * Mixes relative and absolute steps. len and hVert are offsets, dx is an absolute y and dy an
     * absolute x.
     */
    public static void drawZigzagRect(PathBuilder pb, float len, float dx, float dy, float hVert) {
        pb.horizontalLineToRelative(len);
        pb.verticalLineTo(dx);
        pb.horizontalLineTo(dy);
        pb.verticalLineToRelative(hVert);
    }

    /**
     * The move starts a second subpath, so nothing is drawn between leftX and (moveX, moveY).
     */
    public static void drawSplitHorizontal(PathBuilder pb, float leftX, float moveX, float moveY, float rightX) {
        pb.horizontalLineTo(leftX);
        pb.moveTo(moveX, moveY);
        pb.horizontalLineTo(rightX);
    }
}
