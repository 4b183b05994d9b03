/*
 * Creates new Compose path builders placed at a start point. drawHorizontalClose ends one subpath
 * and then starts another.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class StartPathShapes {

    public static PathBuilder createMovePath(float startX, float startY) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(startX, startY);
        return pb;
    }

    /** Moves to the start, draws a relative vertical line, then a line to a point. */
    public static PathBuilder createBentPath(float px, float py,
                                             float py2, float dx, float dy) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(px, py);
        pb.verticalLineToRelative(py2);
        pb.lineTo(dx, dy);
        return pb;
    }

    public static void drawHorizontalClose(PathBuilder pb, float m2, float h, float len) {
        // Closing first returns the current point to the subpath start. The moveTo then opens a
        // new subpath at (m2, h), and the line ends at absolute x len.
        pb.close();
        pb.moveTo(m2, h);
        pb.horizontalLineTo(len);
    }
}
