package brararix;

import defaultdialog.DefaultDialogBuilder;
import defaultdialog.DefaultDialogBuilderParent;
import dialogmodel.DefaultDialogModel;

/** Builds the default dialog component of a parent for a dialog model. */
public final class RouteArgumentsFactory {

    private RouteArgumentsFactory() {
    }

    /**
     * Each call goes through parent.builder(), so every call yields its own build result.
     */
    public static DefaultDialogBuilder create(DefaultDialogBuilderParent parent, String name, DefaultDialogModel model) {
        return parent.builder().setModel(model).build();
    }
}
