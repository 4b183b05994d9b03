/*
 * Builds path fragments on a Compose PathBuilder, and wraps a DefaultDialogFactory made from a
 * module and a provider through ProviderWrapper.wrap.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import defaultdialog.DefaultDialogFactory;
import defaultdialog.DefaultDialogModule;
import di.Provider3;
import di.ProviderWrapper;
import provider.Provider2;

public final class FramePathShapes {

    public static PathBuilder createDiagonalStart(float sx, float sy, float lx, float ly, float vLen) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(sx, sy);
        pb.lineToRelative(lx, ly);
        // vLen is an absolute y, so after the relative diagonal the line runs straight up or down
        // to that height.
        pb.verticalLineTo(vLen);
        return pb;
    }

    public static void drawRelativeFrame(PathBuilder pb, float vDown, float hx, float vUp, float hy) {
        // All four moves are relative. With (2, 3, -2, -3) from (0,0), the point visits (0,2),
        // (3,2), (3,0) and (0,0), and no close node is added.
        pb.verticalLineToRelative(vDown);
        pb.horizontalLineToRelative(hx);
        pb.verticalLineToRelative(vUp);
        pb.horizontalLineToRelative(hy);
    }

    public static void drawZigzag(PathBuilder pb, float v, float lx, float ly, float vEnd) {
        pb.verticalLineToRelative(v);
        pb.lineToRelative(lx, ly);
        pb.verticalLineTo(vEnd);
    }

    /** Wraps a new dialog factory in a provider. */
    public static Provider2 wrapResult(DefaultDialogModule module, Provider3 second) {
        return ProviderWrapper.wrap(new DefaultDialogFactory(module, second));
    }
}
