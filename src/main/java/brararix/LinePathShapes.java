/*
 * Builds or extends Compose paths from a vertical line followed by a straight line.
 * createLinePathV returns a new open builder, and closeLine ends the current subpath.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * Line and stepped polyline helpers.
 */
public final class LinePathShapes {

    public static PathBuilder createLinePathV(float startX, float startY,
                                              float vLen, float midY, float midX) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        pb.verticalLineTo(vLen);
        // midY is passed as the x coordinate and midX as the y coordinate of the line's end point.
        pb.lineTo(midY, midX);
        return pb;
    }

    public static void closeLine(PathBuilder pb, float vLen, float midY, float midX) {
        pb.verticalLineTo(vLen);
        pb.lineTo(midY, midX);
        pb.close();
    }

    public static void drawHorizontalVertical(PathBuilder pb,
                                              float startX, float vLen, float h2) {
        pb.horizontalLineToRelative(startX);
        pb.verticalLineTo(vLen);
        pb.horizontalLineTo(h2);
    }

}
