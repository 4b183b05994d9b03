/*
 * Combines a MessageLogger that passes each message to NetworkHelper.logMessage, a name table for
 * cache level codes 1 to 4, a provider built from a ComponentFactory, and path fragments for a
 * Compose PathBuilder.
 */
package brararix;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

import components.ComponentFactory;
import components.ComponentModule;
import di.Provider3;
import di.ProviderWrapper;
import net.logging.MessageLogger;
import provider.Provider2;
import ru.aldera.hivetaxidriverapp.data.network.NetworkHelper;

/**
 * Path helpers, cache level names and a logger that forwards to {@link NetworkHelper}.
 */
public final class CacheLevelShapes implements MessageLogger {
    @Override
    public void log(String message) {
        NetworkHelper.logMessage(message);
    }

    public static String cacheLevelName(int level) {
        switch (level) {
            case 1:
                return "MEMORY_CACHE";
            case 2:
                return "MEMORY";
            case 3:
                return "DISK";
            case 4:
                return "NETWORK";
            default:
                // Codes outside 1 to 4 raise a NullPointerException here, unlike the name lookups
                // in this package that return the text "null".
                throw null;
        }
    }

    public static Provider2 wrapCacheResult(ComponentModule first, Provider3 second) {
        // The two arguments go to the ComponentFactory constructor in the order given, and the
        // result of ProviderWrapper.wrap is returned as it is.
        return ProviderWrapper.wrap(new ComponentFactory(first, second));
    }

    public static PathBuilder createBentMove(float sx, float sy, float lx) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(sx, sy);
        pb.horizontalLineToRelative(lx);
        return pb;
    }

    public static void drawMixedSteps(PathBuilder pb,
                                      float dy, float ey, float sx, float lx) {
        // dy is a relative x offset, and ey and sx give the absolute end of the straight line.
        pb.horizontalLineToRelative(dy);
        pb.lineTo(ey, sx);
        pb.horizontalLineToRelative(lx);
        pb.close();
    }

    public static List closeRelativeNodes2(PathBuilder pb, float x, float b) {
        pb.lineToRelative(x, b);
        pb.close();
        return pb.getNodes();
    }
}
