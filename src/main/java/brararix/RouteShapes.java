/*
 * Groups a fixed table of 26 coordinate pairs keyed by type code, path fragments appended to a
 * caller-owned PathBuilder, and construction of a tagged DefaultDialogRouter. latitudeOf and
 * longitudeOf share the code range 1 to 26, and typeCodes passes the same count to
 * SettingTypeResolver.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

import defaultdialog.DefaultDialogBuilder;
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;
import settings.SettingTypeResolver;

/**
 * Path geometry helpers, coordinates by type code and dialog router creation.
 */
public final class RouteShapes {

    public static int[] typeCodes() {
        // The count 26 equals the number of cases in latitudeOf and longitudeOf, and any code
        // those methods do not list makes them throw.
        return SettingTypeResolver.values(26);
    }

    /** Latitude for the given type code. */
    public static double latitudeOf(int typeCode) {
        switch (typeCode) {
            case 1: return 52.489471;
            case 2: return 47.811195;
            case 3: return 53.893009;
            case 4: return 55.751244;
            case 5: return 40.409264;
            case 6: return 56.833332;
            case 7: return 54.983334;
            case 8: return 55.018803;
            case 9: return 47.92123;
            case 10: return 37.5326;
            case 11: return 43.1737387;
            case 12: return -17.734818;
            case 13: return 64.73424;
            case 14: return -21.136065;
            case 15: return 55.62075;
            case 16: return -3.853808;
            case 17: return -38.990837;
            case 18: return 13.113222;
            case 19: return 18.533333;
            case 20: return 14.628434;
            case 21: return 64.0;
            case 22: return -25.066668;
            case 23: return -23.340998636;
            case 24: return -18.857952;
            case 25: return -19.054445;
            case 26: return 0.190165906;
            default:
                // Throwing null raises a NullPointerException, so an unknown code such as 0 or 27
                // fails instead of returning a default value.
                throw null;
        }
    }

    /** Longitude for the given type code. */
    public static double longitudeOf(int typeCode) {
        // Keyed by the same codes as latitudeOf, and every listed value lies between -180 and 180.
        switch (typeCode) {
            case 1: return -1.898575;
            case 2: return 13.033229;
            case 3: return 27.567444;
            case 4: return 37.618423;
            case 5: return 49.867092;
            case 6: return 60.583332;
            case 7: return 73.366669;
            case 8: return 82.933952;
            case 9: return 106.918556;
            case 10: return 127.024612;
            case 11: return 132.0064506;
            case 12: return 168.322021;
            case 13: return 177.5103;
            case 14: return -175.208939;
            case 15: return 12.650462;
            case 16: return -32.423786;
            case 17: return -61.260006;
            case 18: return -59.598808;
            case 19: return -72.333336;
            case 20: return -90.522713;
            case 21: return -135.0;
            case 22: return -130.100006;
            case 23: return -134.471331448;
            case 24: return -159.785278;
            case 25: return -169.867233;
            case 26: return -176.474331436;
            default:
                throw null;
        }
    }

    /**
     * Draws to the absolute point (g, h), moves k along x, and then closes back to the subpath
     * start. It returns all the nodes the builder holds, including those from earlier calls.
     */
    public static List closeHorizontalNodes(PathBuilder pb, float g, float h, float k) {
        pb.lineTo(g, h);
        pb.horizontalLineToRelative(k);
        pb.close();
        return pb.getNodes();
    }

    public static void drawHorizontalLine(PathBuilder pb, float startX, float yh, float xh, float yv) {
        pb.horizontalLineTo(startX);
        // yh and xh are, in that order, the x and y offsets of the relative line.
        pb.lineToRelative(yh, xh);
        pb.horizontalLineToRelative(yv);
    }

    public static void drawClosedBox(PathBuilder pb, float xv, float xh, float midY, float midX) {
        pb.verticalLineToRelative(xv);
        pb.horizontalLineToRelative(xh);
        pb.lineTo(midY, midX);
        pb.close();
    }

    /**
     * Wraps the given builder in a new router and stores id through setTag before returning it.
     */
    public static DefaultDialogRouter createDialogRouter(DefaultDialogBuilder builder, String id) {
        DefaultDialogRouter router = new DefaultDialogRouter(builder);
        router.setTag(id);
        return router;
    }
}
