/*
 * Immutable description of a default dialog: optional texts and callbacks, null by default, and
 * three flags, true by default, for dismissing after confirm, cancel or dismiss; copy() changes
 * single fields.
 */
package dialogmodel

import defaultdialog.DefaultDialogPresenter

data class DefaultDialogModel(
    val title: String? = null,
    val message: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    val confirmCallback: DefaultDialogPresenter.ConfirmCallback? = null,
    val cancelCallback: DefaultDialogPresenter.CancelCallback? = null,
    val dismissCallback: DefaultDialogPresenter.DismissCallback? = null,
    val shouldDismissOnConfirm: Boolean = true,
    val shouldDismissOnCancel: Boolean = true,
    val shouldDismissOnDismiss: Boolean = true,
)
