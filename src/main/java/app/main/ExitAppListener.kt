/*
 * Dialog cancel action that stops the app session and finishes the activity, which must be a
 * MainActivity or the cast throws.
 */
package app.main

import androidx.appcompat.app.AppCompatActivity
import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

internal class ExitAppListener(private val activity: AppCompatActivity) : DefaultDialogPresenter.CancelCallback {

    override fun onCancel() {
        App.instance.stopSession()
        (activity as MainActivity).finish()
    }
}
