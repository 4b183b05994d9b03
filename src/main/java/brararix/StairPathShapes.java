/*
 * Appends closed and open stair segments to a caller-owned PathBuilder. closeVerticalNodes also
 * returns all the gathered nodes.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class StairPathShapes {

    public static List closeVerticalNodes(PathBuilder pb,
                                          float v1, float v2, float v3) {
        pb.verticalLineToRelative(v1);
        pb.lineTo(v2, v3);
        pb.close();
        return pb.getNodes();
    }

    public static void drawLineClose(PathBuilder pb, float dy, float vert, float mid) {
        pb.lineToRelative(dy, vert);
        pb.verticalLineTo(mid);
        pb.close();
    }

    /**
     * All four steps are relative: from (1,1) with (2, 3, 2, -3), the point passes (3,1), (3,4)
     * and (5,4), and ends at (5,1).
     */
    public static void drawStairsRelative(PathBuilder pb,
                                          float h, float v, float hSlide, float midY) {
        pb.horizontalLineToRelative(h);
        pb.verticalLineToRelative(v);
        pb.horizontalLineToRelative(hSlide);
        pb.verticalLineToRelative(midY);
    }
}
