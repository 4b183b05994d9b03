/*
 * Shows stored crash records in a list and lets the user copy one to the clipboard. onCreate loads
 * the records from CrashLogStore. If there are more than 100, it trims them and saves the shorter
 * list in the background. Tapping a row marks it selected, copies the error code, message and a
 * device report as plain text, and shows a snackbar.
 */
package ru.aldera.hivetaxidriverapp.ribs.debug

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.DebugBinding
import com.google.android.material.snackbar.Snackbar
import com.hivetaxi.driver.mayshahrisabz.R
import app.debug.DebugListener
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ServerError
import app.ui.util.CrashLogStore
import app.ui.util.KeyboardUtils

@SuppressLint("ViewConstructor")
class DebugView(
    binding: DebugBinding,
    viewModel: DebugListener,
    context: Context,
) : BaseFrameLayout<DebugBinding, DebugListener>(binding, viewModel, context) {

    /**
     * This is assigned only when records exist. When the list is empty, it stays uninitialised and
     * the RecyclerView gets no adapter.
     */
    private lateinit var debugListAdapter: DebugListAdapter

    override fun onCreate() {
        super.onCreate()
        // Инициализация toolbar
        val toolbar = binding.toolbar
        toolbar.setTitle(context.getString(R.string.menu_crash_item))
        toolbar.setLeftClickListener {
            // The toolbar's left button hands control back to the listener through showDebug.
            viewModel.showDebug()
        }

        // Наполнение RecyclerView данными
        val errors: ArrayList<ServerError>? = CrashLogStore.loadCrashes()
        // A null or empty result only shows a toast, and the rest of the setup is skipped.
        if (errors == null || errors.isEmpty()) {
            Toast.makeText(context, R.string.error_crash_empty, Toast.LENGTH_LONG).show()
        } else {
            val count = errors.size
            // Если больше 100, удаляем лишние
            if (count > 100) {
                // Clearing the subList removes those items from errors itself. For example, 130
                // records lose indices 0 to 29, so the last 100 remain.
                errors.subList(0, count - 100).clear()
                // The save runs on the IO dispatcher. The same list object is also handed to the
                // adapter below.
                scope.launch(Dispatchers.IO) {
                    CrashLogStore.saveCrashes(errors)
                }
            }
            debugListAdapter = DebugListAdapter(
                errors,
                { serverError, position ->
                    // Снимаем выделение с прежнего элемента и отмечаем текущий
                    val lastSelectedItem = debugListAdapter.selectedPosition
                    // The previous row is refreshed first so it redraws as unselected, then the
                    // new row is marked.
                    debugListAdapter.notifyItemChanged(lastSelectedItem)
                    debugListAdapter.selectedPosition = position
                    debugListAdapter.notifyItemChanged(position)
                    // This throws if the adapter ever passes a null item.
                    val sourceItem = serverError!!

                    // Формируем данные для помещения в буфер обмена
                    val errorCode =
                        if (sourceItem.code == 0) "" else sourceItem.code.toString()
                    val message = if (sourceItem.message.isNotEmpty()) {
                        sourceItem.message
                    } else {
                        ""
                    }
                    // The device report follows the code and message on a new line.
                    val clip: ClipData? = ClipData.newPlainText("TAG", String.format("%s%s\n%s", errorCode, message, KeyboardUtils.buildDeviceReport()))
                    // Устанавливаем буфер обмена
                    if (clip != null) {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(clip)
                    }
                    // Отображаем уведомление
                    val snackbar = Snackbar.make(this, R.string.fragment_crash_list_message_copied, Snackbar.LENGTH_LONG)
                    val sbView = snackbar.view
                    // The lookup may find no text view, and the safe call then skips recolouring.
                    val sbText = sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    sbText?.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary_dark_theme))
                    snackbar.show()
                },
            )

            val recyclerView = binding.recyclerView
            recyclerView.adapter = debugListAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // setHasFixedSize tells the RecyclerView that item changes do not change its own size.
            recyclerView.setHasFixedSize(true)
        }
    }
}
