/*
 * Both static methods run the same chain: take parent.builder(), set the model on it and return
 * the result of build. A null parent throws NullPointerException.
 */
package brararix;

import defaultdialog.DefaultDialogBuilder;
import defaultdialog.DefaultDialogBuilderParent;
import dialogmodel.DefaultDialogModel;

/** Builds the default dialog component of a parent for a dialog model. */
public final class DialogArguments {

    /**
     * The private constructor blocks instances of this static-only holder.
     */
    private DialogArguments() {
    }

    public static DefaultDialogBuilder put(DefaultDialogBuilderParent parent, String name, DefaultDialogModel model) {
        return parent.builder().setModel(model).build();
    }

    public static DefaultDialogBuilder argsHolderOf(DefaultDialogBuilderParent parent, String name, DefaultDialogModel model) {
        return parent.builder().setModel(model).build();
    }
}
