package dialogs;

import brararix.RouteShapes;
import defaultdialog.DefaultDialogBuilder;
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter;

/** Creates the router of a default dialog component under the given tag. */
public final class DialogRouters {

    private DialogRouters() {
    }

    /**
     * Delegates to RouteShapes.createDialogRouter. createDialogRouter below makes the identical
     * call.
     */
    public static DefaultDialogRouter create(DefaultDialogBuilder builder, String tag) {
        return RouteShapes.createDialogRouter(builder, tag);
    }

    public static DefaultDialogRouter createDialogRouter(DefaultDialogBuilder builder, String tag) {
        return RouteShapes.createDialogRouter(builder, tag);
    }
}
