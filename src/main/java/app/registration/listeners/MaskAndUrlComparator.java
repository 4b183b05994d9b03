/*
 * Comparator with a mode chosen at construction. Mode 0 orders registration number masks by name,
 * and any other mode orders URLs by descending priority. Elements are cast without a check, so the
 * list must hold the type that matches the mode.
 */
package app.registration.listeners;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.data.network.rest.connection.Url;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.RegNumMask;

public final class MaskAndUrlComparator implements Comparator {
    public final int mode;

    public MaskAndUrlComparator(final int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        switch(mode) {
            case 0:
                RegNumMask m1 = (RegNumMask) o1;
                RegNumMask m2 = (RegNumMask) o2;
                return m1.maskName.compareTo(m2.maskName);
            default:
                Url url1 = (Url) o1;
                Url url2 = (Url) o2;
                // Higher prio sorts first; for example, 5 against 3 gives -1. Equal priorities
                // give 1 rather than 0.
                return url1.prio > url2.prio ? -1 : 1;
        }
    }
}
