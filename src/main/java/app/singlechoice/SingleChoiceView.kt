/*
 * Lists what the dialog's view calls on its presenter: activation, the title and items, selection
 * changes as a flow, and dismiss or confirm.
 */
package app.singlechoice

import app.choice.ChoiceItem
import app.rib.api.BaseContract
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList

interface SingleChoiceView : BaseContract {

    fun onActivate()

    fun getTitle(): String

    fun onDismiss()

    fun getItems(): ArrayList<ChoiceItem>

    fun selectItem(index: Int)

    fun onConfirm()

    fun getSelectionFlow(): Flow<Pair<Int?, Int>>
}
