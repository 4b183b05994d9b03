package brararix;

import defaultdialog.DefaultDialogBuilder;
import defaultdialog.DefaultDialogBuilderParent;
import dialogmodel.DefaultDialogModel;

/** Builds the default dialog component of a parent for a dialog model. */
public final class RouterParams {

    private RouterParams() {
    }

    /**
     * Each call goes through parent.builder(), so every call yields its own build result.
     */
    public static DefaultDialogBuilder dialogComponent(DefaultDialogBuilderParent parent, DefaultDialogModel model) {
        return parent.builder().setModel(model).build();
    }
}
