/*
 * Maps payment type codes 1 to 3 to names and builds path fragments. createTwoMove starts a new
 * builder. The other path methods extend a caller's builder and close its subpath, and one of them
 * also returns all the gathered nodes.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class PaymentTypeShapes {

    /** Payment type name of the given code. */
    public static String paymentTypeLabel(int typeId) {
        switch (typeId) {
            case 1:
                return "CASH";
            case 2:
                return "CARD";
            case 3:
                return "CONTRACTOR";
            default:
                // Any code outside 1 to 3 returns the text "null" rather than throwing.
                return "null";
        }
    }

    /**
     * Returns the same mapping as paymentTypeLabel for every input.
     */
    public static String paymentTypeLabelAlt(int typeId) {
        switch (typeId) {
            case 1:
                return "CASH";
            case 2:
                return "CARD";
            case 3:
                return "CONTRACTOR";
            default:
                return "null";
        }
    }

    /**
     * Moves to the start, then moves again by a relative offset.
     */
    public static PathBuilder createTwoMove(float sx, float sy, float m1, float m2) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(sx, sy);
        // The offset is measured from (sx, sy): starting at (2,2) with (3,-1) leaves the current
        // point at (5,1).
        pb.moveToRelative(m1, m2);
        return pb;
    }

    public static void drawRelativeClose2(PathBuilder pb,
                                          float dx, float dy, float vertical) {
        pb.verticalLineToRelative(dx);
        pb.lineToRelative(dy, vertical);
        pb.close();
    }

    public static List closeVerticalNodes2(PathBuilder pb,
                                         float v1, float h, float v2) {
        pb.verticalLineTo(v1);
        pb.horizontalLineToRelative(h);
        pb.verticalLineTo(v2);
        pb.close();
        return pb.getNodes();
    }
}
