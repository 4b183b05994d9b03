/*
 * Maps payment type codes to names and appends segments to a caller-owned PathBuilder from its
 * current point.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class CardPathShapes {

    /** Name of the given type code. */
    public static String paymentTypeName(int typeId) {
        // Any code other than 1 or 2, including 0 and negatives, yields the text "null", not a
        // null reference.
        return typeId == 1 ? "CARD" : typeId == 2 ? "BALANCE" : "null";
    }

    public static void drawStairs(PathBuilder pb, float x, float y, float sideX, float offset) {
        pb.horizontalLineToRelative(x);
        pb.verticalLineToRelative(y);
        pb.horizontalLineToRelative(sideX);
        pb.verticalLineTo(offset);
    }

    /**
     * close() returns the current point to the subpath start, so the moveTo then begins the next
     * subpath at (dx, dy).
     */
    public static void drawFrameWithMove(PathBuilder pb, float x, float y, float dx, float dy) {
        pb.horizontalLineToRelative(x);
        pb.verticalLineToRelative(y);
        pb.close();
        pb.moveTo(dx, dy);
    }

    public static void drawNotchedPath(PathBuilder pb, float v, float hOffset, float mainLen, float targetY) {
        pb.verticalLineToRelative(v);
        pb.horizontalLineToRelative(hOffset);
        pb.verticalLineTo(mainLen);
        pb.horizontalLineTo(targetY);
        pb.close();
    }
}
