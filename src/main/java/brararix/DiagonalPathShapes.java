/*
 * Builds or extends Compose paths with diagonal segments. createDiagonalPath returns a new builder
 * left open for more commands. The two close methods end the subpath and return every node the
 * builder holds.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Diagonal and offset segment shapes.
 */
public final class DiagonalPathShapes {

    public static PathBuilder createDiagonalPath(float startX, float startY,
                                                 float endX, float endY, float h) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        pb.lineTo(endX, endY);
        pb.horizontalLineToRelative(h);
        return pb;
    }

    public static List closeRelativeLine(PathBuilder pb,
                                          float dx1, float dy, float dx2) {
        // dx1 is a vertical offset, and dy and dx2 become the x and y of the relative line that
        // follows.
        pb.verticalLineToRelative(dx1);
        pb.lineToRelative(dy, dx2);
        pb.close();
        return pb.getNodes();
    }

    public static List closeDoubleRelative(PathBuilder pb,
                                            float dx1, float dy, float dx2, float dy2) {
        pb.lineToRelative(dx1, dy);
        pb.lineToRelative(dx2, dy2);
        pb.close();
        return pb.getNodes();
    }
}
