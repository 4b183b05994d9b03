/*
 * Keeps the state of a single-choice dialog built from a ChoiceConfig: the title, the option items
 * and the selected index. loadItems turns the options into ChoiceItems and marks the one at the
 * starting index. selectItem moves that mark and reports the change through selectionFlow.
 * onConfirm passes the selected index to the config's listener and pops the dialog's router.
 */
package app.singlechoice

import app.choice.ChoiceConfig
import app.choice.ChoiceItem
import app.rib.api.BaseInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog.SingleChoiceDialogRouter
import java.util.ArrayList

class SingleChoiceDialogPresenter(
    private val args: ChoiceConfig,
): BaseInteractor(), SingleChoiceView {
    private val title = args.title

    private var selectedIndex: Int = args.selectedIndex

    private val items = arrayListOf<ChoiceItem>()
    /**
     * Emits (previous index or null, new index), and starts with no previous index.
     */
    private val selectionFlow = MutableStateFlow<Pair<Int?, Int>>(null to args.selectedIndex)

    override fun onActivate() {
        if (args.filter == null || args.filter.accept()) {
            Navigation.popRouter(router as SingleChoiceDialogRouter, true)
        }
    }

    /**
     * Must run before selectItem, which finds nothing to change in an empty list.
     */
    fun loadItems() {
        args.options.forEachIndexed { index, title ->
            items.add(ChoiceItem(
                title,
                index == selectedIndex
            ))
        }
    }

    override fun onDismiss() {
        if (args.predicate == null || args.predicate.test()) {
            Navigation.popRouter(router as SingleChoiceDialogRouter, true)
        }
    }

    override fun onConfirm() {
        args.listener.onSelected(selectedIndex)
        Navigation.popRouter(router as SingleChoiceDialogRouter, true)
    }

    override fun getTitle(): String =
        title

    override fun getItems(): ArrayList<ChoiceItem> =
        items

    override fun getSelectionFlow(): Flow<Pair<Int?, Int>> =
        selectionFlow

    /**
     * With item 1 chosen, selectItem(3) unmarks item 1, marks item 3 and emits (1, 3). An index
     * outside the list is logged and changes nothing.
     */
    override fun selectItem(index: Int) {
        if (index == selectedIndex) return
        val oldIndex = items.indexOfFirst { it.isChosen }
        val changed = try {
            items[index]
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            null
        }
        if (changed != null) {
            if (oldIndex != -1) {
                items[oldIndex] = items[oldIndex].copy(
                    isChosen = false
                )
            }

            items[index] = changed.copy(
                isChosen = true
            )

            selectedIndex = index

            selectionFlow.value = oldIndex.takeIf { it != -1 } to index
        }
    }
}
